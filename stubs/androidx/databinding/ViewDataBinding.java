// Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served here): a view binding
// of a data-binding layout; only its root view is used. No data-binding engine is rebuilt.
package androidx.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
