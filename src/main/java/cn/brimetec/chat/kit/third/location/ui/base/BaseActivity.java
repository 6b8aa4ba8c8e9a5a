package cn.brimetec.chat.kit.third.location.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen with a presenter: the activity is the presenter's view V. The subclass makes the presenter,
 * the content view, then sets up views and data.
 */
public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        setContentView(createContentView());
        initView(savedInstanceState);
        initData();
    }

    protected abstract T createPresenter();

    protected abstract View createContentView();

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
