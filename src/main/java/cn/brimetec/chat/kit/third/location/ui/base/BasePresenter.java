package cn.brimetec.chat.kit.third.location.ui.base;

/**
 * The logic of a BaseActivity screen, talking to it through its view interface V.
 */
public abstract class BasePresenter<V> {
    protected BaseActivity<?, ?> mContext;
    private V mView;

    public BasePresenter(BaseActivity<?, ?> context) {
        mContext = context;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
