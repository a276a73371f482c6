/*
 * Shows a paged list of push messages fetched from the server. The base RefreshListFragment asks
 * for pages through loadPage and loadAppendPage, and both send the same request through
 * requestPage with page and per_page. Every reply goes to the one MessageListCallback held in
 * requestListener. createHolder inflates a row and registers its three text views, and bind fills
 * them from a Message2 with title, content and time.
 */
package com.dortatec.app.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.api.service.message.objects.Message2;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;

public class MessageListFragment extends RefreshListFragment<Message2> {

    public MessageListFragment(){
        // Set in the constructor, so the base class sees it before the fragment is attached.
        this.setAutoRefreshEnabled(false);
    }

    private void requestPage(int page, int countPerPage) {
        final ApiRequest apiRequest = new ApiRequest(ApiUrls.PUSH_MESSAGES);
        this.attachRequest(apiRequest);

        apiRequest.put("page", page);
        apiRequest.put("per_page", countPerPage);
        // requestListener is assigned by a field initializer, which runs during construction, so
        // it is already non-null when any page is requested.
        apiRequest.send(requestListener);
    }

    /**
     * 创建单条消息记录的 ViewHolder
     */
    @Override
    public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Message2 item) {
        // Inflated with a null parent, so the row root's layout parameters from XML are not
        // applied.
        final View view = inflater.inflate(R.layout.cell_push_record, null);
        final ViewBinder.ViewHolder holder = new ViewBinder.ViewHolder(view);
        // These are the same three ids that bind later reads back with getViewById.
        holder.bindViews(R.id.title, R.id.message, R.id.time);
        return holder;
    }

    /**
     * 单条消息点击事件
     */
    @Override
    public void onListItemClick(View view, int position, Message2 item) {

    }

    /**
     * 绑定单条消息记录到 ViewHolder
     */
    @Override
    public void bind(ViewBinder.ViewHolder holder, int position, Message2 item) {
        final TextView titleView = holder.getViewById(R.id.title);
        final TextView messageView = holder.getViewById(R.id.message);
        final TextView timeView = holder.getViewById(R.id.time);

        titleView.setText(item.title);
        messageView.setText(item.content);
        timeView.setText(item.time);
    }

    @Override
    public void loadPage(int page, int countPerPage) {
        requestPage(page, countPerPage);
    }

    @Override
    public void loadAppendPage(int page, int countPerPage) {
        // An appended page sends the exact request of a fresh load; only the page number differs,
        // and whether results replace or extend the list is left to the base class and callback.
        requestPage(page, countPerPage);
    }

    /**
     * One callback instance is shared by every request this fragment sends.
     */
    private final ApiCallback requestListener = new MessageListCallback(this);

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
    }

}
