package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler writes for each app: one getter per
 * class whose binding adapters are instance methods. This app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
