package com.dortatec.app.messages.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortatec.api.service.message.objects.SystemMessage;
import com.dortatec.app.R;
import com.dortatec.app.messages.activity.ActivityDetailActivity;
import com.dortatec.app.support.ViewBinder.ViewHolder;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.imageloader.ImageDisplayOptions;
import com.dortatec.imageloader.ImageLoaderHelper;

/**
 * 系统消息。
 */
public class SystemMessageFragment extends RefreshListFragment<SystemMessage> {

    /**
     * The presenter is created with this fragment as its callback, so system message pages come
     * back here.
     */
    private final SystemMessagePresenter presenter = new SystemMessagePresenter.Impl(this);

    public SystemMessageFragment() {
    }

    @Override
    public void onListItemClick(final View view, int position, final SystemMessage item) {
        final SystemMessage message = item;
        openDetail(view, position, message);
    }

    @Override
    public void bind(final ViewHolder holder, final int position, final SystemMessage item) {
        final SystemMessage message = item;
        bindHolder(holder, position, message);
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, SystemMessage message) {
        return inflateHolder(inflater, message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置列表的内容间距和分隔样式
        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_common);
        mListView.setPadding(padding, padding, padding, padding);
        mListView.setDividerHeight(padding);
        mListView.setDivider(getDrawable(R.drawable.divider_wide_horizontal));

        // 空白状态View
        final ViewStub viewStub = (ViewStub) view.findViewById(R.id.view_stub_list_empty);
        viewStub.setLayoutResource(R.layout.view_empty_message);
        setEmptyStateView(viewStub.inflate());
    }

    @Override
    public void loadPage(int page, int perPage) {
        requestPage(page, perPage);
    }

    @Override
    public void loadAppendPage(int page, int perPage) {
        requestPage(page, perPage);
    }

    public void openDetail(final View view, int position, final SystemMessage message) {
        // Opening an unread message clears its local flag and hides that row's badge at once. The
        // server mark is sent by the detail screen, and only when the message has a url.
        if (!message.isRead) {
            message.isRead = true;
            view.findViewById(R.id.badge).setVisibility(View.GONE);

            // Called only when a message changes from unread to read, the same as in the personal
            // list.
            setUseEmptyBackground(true);
        }
        // 打开详情
        ActivityDetailActivity.show(getActivity(), message);
    }

    private void requestPage(int page, int perPage) {
        // Both fresh and appended loads pass append as false. The page number alone decides
        // whether the eTag is sent.
        presenter.loadPage(page, perPage, false);
    }

    public ViewHolder inflateHolder(LayoutInflater inflater, SystemMessage message) {
        final View convertView = inflater.inflate(R.layout.cell_system_message, null);
        final ViewHolder holder = new ViewHolder(convertView);
        // The badge is bound along with the text views so bindHolder and openDetail can both reach
        // it.
        holder.bindViews(R.id.icon, R.id.badge, R.id.title, R.id.message, R.id.time);
        return holder;
    }

    public void bindHolder(final ViewHolder holder, final int position, final SystemMessage message) {
        final ImageView iconView = (ImageView) holder.getViewById(R.id.icon);
        final TextView titleView = (TextView) holder.getViewById(R.id.title);
        final TextView messageView = (TextView) holder.getViewById(R.id.message);
        final TextView timeView = (TextView) holder.getViewById(R.id.time);
        final View badgeView = holder.findView(R.id.badge);

        ImageLoaderHelper.display(message.imageUrl, iconView, ImageDisplayOptions.ROUNDED_DEFAULT_LOAD);
        titleView.setText(message.title);
        messageView.setText(message.content);
        timeView.setText(message.time);
        // Visibility is set both ways on every bind, so the row always matches the item's current
        // flag, including after openDetail changed it.
        badgeView.setVisibility(message.isRead ? View.GONE : View.VISIBLE);
    }
}
