/*
 * Abstract binding holding typed references to the seven views of layout
 * fragment_register_redbull, plus static inflate and bind entry points that return it. The
 * overloads without a component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass this layout's resource id to ViewDataBinding's inflateInternal
 * or bind. The concrete subclass finds the views and hands them to the constructor, which only
 * stores them.
 */
package cz.ralrara.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRegisterRedbullBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout btnRegister;

    @NonNull
    public final cz.ralrara.app.view.FacebookLoginButton btnRegisterFb;

    @NonNull
    public final android.widget.TextView btnRalraraLogin;

    @NonNull
    public final cz.ralrara.app.view.a_redesign.BaseEditText password;

    @NonNull
    public final cz.ralrara.app.view.a_redesign.BaseEditText username;

    @NonNull
    public final cz.ralrara.app.view.a_redesign.BaseTextView vopAgree;

    @NonNull
    public final android.widget.CheckBox vopCheckbox;

    protected FragmentRegisterRedbullBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnRegister, cz.ralrara.app.view.FacebookLoginButton btnRegisterFb
        , android.widget.TextView btnRalraraLogin, cz.ralrara.app.view.a_redesign.BaseEditText password
        , cz.ralrara.app.view.a_redesign.BaseEditText username, cz.ralrara.app.view.a_redesign.BaseTextView vopAgree
        , android.widget.CheckBox vopCheckbox
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass
        // passes 0, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRegister = btnRegister;
        this.btnRegisterFb = btnRegisterFb;
        this.btnRalraraLogin = btnRalraraLogin;
        this.password = password;
        this.username = username;
        this.vopAgree = vopAgree;
        this.vopCheckbox = vopCheckbox;
    }

    // Inflate methods
    @NonNull
    public static cz.ralrara.app.databinding.FragmentRegisterRedbullBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates without a parent as the overload below does.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentRegisterRedbullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached root view with no layout params
        // taken from a parent.
        return (cz.ralrara.app.databinding.FragmentRegisterRedbullBinding)androidx.databinding.ViewDataBinding.<cz.ralrara.app.databinding.FragmentRegisterRedbullBinding>inflateInternal(inflater
                , cz.ralrara.app.R.layout.fragment_register_redbull, null, false, component);
    }

    @NonNull
    public static cz.ralrara.app.databinding.FragmentRegisterRedbullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component through to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentRegisterRedbullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params for the inflated view, and attachToRoot true also adds the
        // view to root.
        return (cz.ralrara.app.databinding.FragmentRegisterRedbullBinding)androidx.databinding.ViewDataBinding.<cz.ralrara.app.databinding.FragmentRegisterRedbullBinding>inflateInternal(inflater
                , cz.ralrara.app.R.layout.fragment_register_redbull, root, attachToRoot, component);
    }

    @NonNull
    public static cz.ralrara.app.databinding.FragmentRegisterRedbullBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cz.ralrara.app.databinding.FragmentRegisterRedbullBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated, using this layout's id to choose the binding
        // class, and casts the result.
        return (cz.ralrara.app.databinding.FragmentRegisterRedbullBinding)bind(component, view, cz.ralrara.app.R.layout.fragment_register_redbull);
    }
}
