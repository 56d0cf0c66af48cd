/*
 * LiveData observer for TutorialPagerActivity whose kind picks the reaction. Kind 0 moves the
 * pager to the emitted page index. Every other kind finishes the activity when its Unit event
 * arrives.
 */
package app.tutorial.pages;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;

public final class ObserverRouter implements Observer<Object> {
    public final int kind;
    public final TutorialPagerActivity owner;

    public ObserverRouter(TutorialPagerActivity tutorialPagerActivity, int i) {
        this.kind = i;
        this.owner = tutorialPagerActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                ViewPager2 viewPager2 = this.owner.viewPager;
                if (viewPager2 != null) {
                    int currentItem = viewPager2.getCurrentItem();
                    // setCurrentItem is called only when the index differs from the current page.
                    // A null index, or a pager that is not set yet, is ignored.
                    if (num != null && currentItem != num.intValue()) {
                        viewPager2.setCurrentItem(num);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Unit unit = (Unit) obj;
                this.owner.finish();
                return;
            case 2:
                Unit unit2 = (Unit) obj;
                this.owner.finish();
                return;
            default:
                Unit unit3 = (Unit) obj;
                this.owner.finish();
                return;
        }
    }
}
