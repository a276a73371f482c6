package com.dortatec.app.support;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * View绑定器.
 *
 * @param <T> 数据实例类型
 */
public interface ViewBinder<T> {

    /**
     * 创建View的Holder实例对象.
     *
     * @param inflater 使用{@link LayoutInflater#inflate(int, ViewGroup)}实例化View。
     * @param data     当前项数据对象。
     * @return return {@link ViewBinder.ViewHolder} sub of instance.
     */
    ViewHolder createHolder(LayoutInflater inflater, T data);

    /**
     * 绑定视图实例.
     *
     * @param holder 视图根容器。
     * @param data   当前项数据对象。
     */
    void bind(ViewHolder holder, int position, T data);


    class ViewHolder {

        final SparseArray<View> views = new SparseArray<>(10);

        public final View rootView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public void bindViews(int... viewIds) {
            for (int viewId : viewIds) {
                views.put(viewId, rootView.findViewById(viewId));
            }
        }

        public View findView(int id) {
            return views.get(id);
        }

        @SuppressWarnings("unchecked")
        public <E> E getViewById(int viewId) {
            return (E) findView(viewId);
        }

    }
}
