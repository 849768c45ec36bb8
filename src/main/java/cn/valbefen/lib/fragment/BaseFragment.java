/*
 * Fragment base class that inflates the subclass layout, binds its views with ButterKnife and
 * calls initData. It then calls lazyLoad when the view is created and again each time the fragment
 * becomes visible. isInit and isVisible let lazyLoad tell whether both conditions hold, and isLoad
 * is left for subclasses to track loads already done. Rx subscriptions added to mSubscriptions are
 * disposed in onDestroy, and the view binding is released there too.
 */
package cn.valbefen.lib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 懒加载基类Fragment：视图创建完成且对用户可见时调用 lazyLoad()
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;

    /**
     * Subclasses add their Disposables here, and onDestroy disposes each one that is still active.
     */
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    /**
     * 视图是否已初始化
     */
    protected boolean isInit = false;
    /**
     * 是否对用户可见
     */
    protected boolean isVisible = false;
    /**
     * 是否已加载过数据（由子类维护）
     */
    protected boolean isLoad = false;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getChildViewLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        isInit = true;
        // The hint is read here because setUserVisibleHint may have run before the view existed,
        // while isInit was still false.
        isVisible = getUserVisibleHint();
        lazyLoad();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Only becoming visible triggers loading; being hidden just clears isVisible.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 获取子Fragment不同布局
     */
    protected abstract int getChildViewLayoutRes();

    /**
     * 初始化数据（视图已绑定）
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 懒加载，子类需判断 isInit 和 isVisible
     */
    protected void lazyLoad() {
    }

    /**
     * 本基类不显示进度框，没有要关闭的
     */
    public void hideLoadDialog() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the view as gone until onCreateView runs again; the view binding itself is
        // released only in onDestroy.
        isInit = false;
    }

    @Override
    public void onDestroy() {
        for (Disposable subscription : mSubscriptions) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        // Emptied so the list does not keep holding subscriptions that are already disposed.
        mSubscriptions.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
