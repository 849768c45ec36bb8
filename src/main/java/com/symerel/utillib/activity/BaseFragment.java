/*
 * Fragment version of BaseActivity. onCreateView reads the subclass's type argument and calls that
 * binding's three-argument inflate, then returns its root. onViewCreated creates
 * compositeDisposable and waitingDialog, so the helpers work only after super.onViewCreated.
 * onDestroyView clears the disposables, which ties them to the view's lifetime rather than the
 * fragment's. The loading helpers block touches on the host activity's window.
 */
package com.symerel.utillib.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.symerel.utillib.custom.dialog.WaitingDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public class BaseFragment<T extends ViewBinding> extends Fragment {

    protected T binding;
    protected CompositeDisposable compositeDisposable;
    private WaitingDialog waitingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //noinspection unchecked
        Class<T> tClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass())
                        .getActualTypeArguments()[0];
        try {
            // The fragment is inflated with attachToParent false because the FragmentManager adds
            // the returned view to container itself; attaching it here as well would add it twice.
            Method method = tClass.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            //noinspection ConstantConditions,unchecked
            binding = (T) method.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        // On a reflection failure the exception is only printed, so binding is null and getRoot
        // throws NullPointerException.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        compositeDisposable = new CompositeDisposable();
        // By onViewCreated the fragment is attached, so requireContext has a context to return.
        waitingDialog = new WaitingDialog(requireContext());
    }

    @Override
    public void onDestroyView() {
        // A fresh container is made in every onViewCreated, so clearing this one only ends the
        // subscriptions of the view being destroyed.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    protected void showMessage(CharSequence message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading() {
        // requireActivity throws IllegalStateException when the fragment is detached, so call the
        // loading helpers only while it is attached.
        requireActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    protected void showLoading(String message) {
        requireActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        waitingDialog.show(message);
    }

    protected void cancelLoading() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
    }
}
