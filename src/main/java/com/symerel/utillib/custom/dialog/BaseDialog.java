/*
 * Gives each dialog a typed view binding built by reflection. The binding class is read from the
 * subclass's generic superclass, and its static one-argument inflate is invoked with the dialog's
 * own inflater. The root of that binding then becomes the content view.
 */
package com.symerel.utillib.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * 对话框基类：在 onCreate 里按子类的类型参数反射调用 T.inflate(LayoutInflater) 得到 binding，
 * 并设为内容。子类须直接继承 BaseDialog&lt;XxxBinding&gt;，并先调用 super.onCreate。
 * binding 在第一次 show() 时创建（Dialog 在首次显示时调用 onCreate）。
 */
public abstract class BaseDialog<T extends ViewBinding> extends AppCompatDialog {

    protected T binding;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection unchecked
        Class<T> tClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass())
                        .getActualTypeArguments()[0];
        try {
            // Only the one-argument overload matches, so the binding class must declare
            // inflate(LayoutInflater); invoke gets a null receiver because that method is static.
            Method method = tClass.getDeclaredMethod("inflate", LayoutInflater.class);
            //noinspection ConstantConditions,unchecked
            binding = (T) method.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // On failure the error is only printed, so binding stays null and no content view is
            // set.
            e.printStackTrace();
        }
    }
}
