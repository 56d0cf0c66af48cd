/*
 * Converts an androidx IconCompat into a platform Icon. The int in field a selects the branch. -1
 * returns the object in b cast to Icon, and 1 to 6 build a new Icon from b as a bitmap, a
 * resource, byte data or a content URI string, or through BitmapIconFactory or UriIconFactory. Any
 * other value throws. Only the newly built icons then get the tint list and tint mode, because the
 * -1 path returns before those steps.
 */
package app.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

public abstract class IconConverter {
    public static Uri toUri(Object obj) {
        return PlatformIconHelper.getUri(obj);
    }

    public static Drawable loadDrawable(Icon icon, Context context) {
        return icon.loadDrawable(context);
    }

    public static Icon toPlatformIcon(IconCompat iconCompat, Context context) {
        Icon createWithContentUri;
        Uri createWithUri;
        int i = iconCompat.a;
        if (i == -1) {
            return (Icon) iconCompat.b;
        }
        switch (i) {
            case 1:
                createWithContentUri = Icon.createWithBitmap((Bitmap) iconCompat.b);
                break;
            case 2:
                String str = null;
                if (i == -1) {
                    str = PlatformIconHelper.getResPackage(iconCompat.b);
                } else if (i == 2) {
                    String str2 = iconCompat.j;
                    if (str2 == null || TextUtils.isEmpty(str2)) {
                        // With no package name in j, the package is the text before the first
                        // colon of the resource string. For example, "com.example:drawable/icon"
                        // gives "com.example", and a string with no colon is used whole.
                        str = ((String) iconCompat.b).split(":", -1)[0];
                    } else {
                        str = iconCompat.j;
                    }
                } else {
                    throw new IllegalStateException("called getResPackage() on " + iconCompat);
                }
                createWithContentUri = Icon.createWithResource(str, iconCompat.e);
                break;
            case 3:
                // The byte array is passed with e and f as the offset and length arguments of
                // Icon.createWithData.
                createWithContentUri = Icon.createWithData((byte[]) iconCompat.b, iconCompat.e, iconCompat.f);
                break;
            case 4:
                createWithContentUri = Icon.createWithContentUri((String) iconCompat.b);
                break;
            case 5:
                createWithContentUri = BitmapIconFactory.createIcon((Bitmap) iconCompat.b);
                break;
            case 6:
                if (i == -1) {
                    createWithUri = toUri(iconCompat.b);
                } else if (i == 4 || i == 6) {
                    createWithUri = Uri.parse((String) iconCompat.b);
                } else {
                    throw new IllegalStateException("called getUri() on " + iconCompat);
                }
                createWithContentUri = UriIconFactory.createIcon(createWithUri);
                break;
            default:
                // Any value outside -1 and 1 to 6, including 0, ends here with
                // IllegalArgumentException.
                throw new IllegalArgumentException("Unknown type");
        }
        ColorStateList colorStateList = iconCompat.g;
        if (colorStateList != null) {
            createWithContentUri.setTintList(colorStateList);
        }
        PorterDuff.Mode mode = iconCompat.h;
        // The tint mode is copied only when it is a different object from the IconCompat.k
        // constant, since the comparison is by reference.
        if (mode != IconCompat.k) {
            createWithContentUri.setTintMode(mode);
        }
        return createWithContentUri;
    }
}
