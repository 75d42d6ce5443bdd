// Stand-in for the Android data binding library's DataBindingUtil (not served): inflates the layout and wraps
// its root in a plain binding, as no generated binding classes exist here.
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        @SuppressWarnings("unchecked")
        T binding = (T) new ViewDataBinding(inflater.inflate(layoutId, parent, attachToParent)) {
        };
        return binding;
    }
}
