/*
 * Shows the feedback conversation for this device as a chat-style list and sends new messages.
 * onCreate builds a ViewHolderListAdapter that uses this activity as its ViewBinder and then calls
 * loadFeedbacks, whose results go to listCallback. The activity identifies the device the same way
 * on every request: device_type 0 plus the MidService id. sendFeedback disables the input and
 * button before posting through sendCallback. createHolder and bind render each JSONObject row as
 * a bubble, left-aligned for replies and right-aligned for the user's own messages.
 */
package com.dortatec.app.setting;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.yoojia.fast.c.a_2;
import com.github.yoojia.fast.c.b;
import com.dortatec.api.ApiCallback;
import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.app.support.ViewHolderListAdapter;
import com.dortatec.widget.BaseActivity;
import com.tencent.mid.api.MidService;

public class FeedbackActivity extends BaseActivity implements ViewBinder<JSONObject> {

    @a_2(a = R.id.list)
    ListView mList;

    @a_2(a = R.id.input)
    EditText mInput;

    @a_2(a = R.id.send)
    Button mSend;

    ViewHolderListAdapter<JSONObject> adapter;

    /**
     * Each callback is built once per activity instance and reused for every request of its kind.
     */
    private ApiCallback sendCallback = new SendFeedbackCallback(FeedbackActivity.this);

    private ApiCallback listCallback = new LoadFeedbacksCallback(FeedbackActivity.this);

    /**
     * The button and input are disabled before the request goes out, so the same text cannot be
     * submitted again while the request is pending. The request sends the same device_type and
     * device_id pair as loadFeedbacks.
     */
    void sendFeedback(String content){
        mSend.setEnabled(false);
        mInput.setEnabled(false);
        final ApiRequest call = new ApiRequest(ApiUrls.SEND_FEEDBACK);
        call.addParam("content", content);
        call.addParam("device_type", 0);
        call.addParam("device_id", MidService.getMid(this));

        call.send(sendCallback);
    }

    /**
     * This takes no paging or offset parameters; the server decides which rows to return for the
     * given device_type and device_id pair.
     */
    final void loadFeedbacks(){
        final ApiRequest call = new ApiRequest(ApiUrls.LIST_FEEDBACK);
        call.addParam("device_type", 0);
        call.addParam("device_id", MidService.getMid(this));
        call.send(listCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(R.string.title_feedback);

        b.a(this);

        adapter = new ViewHolderListAdapter<>(getLayoutInflater(), this);
        mList.setAdapter(adapter);
        // Stacking from the bottom anchors the rows at the bottom edge like a chat. A short
        // conversation sits just above the input instead of at the top.
        mList.setStackFromBottom(true);

        mInput.addTextChangedListener(new InputWatcher(this));
        mSend.setOnClickListener(new SendClickListener(this));

        loadFeedbacks();
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, JSONObject item) {
        // bind casts the container's layout params to FrameLayout.LayoutParams, so cell_feedback
        // must keep R.id.container directly inside a FrameLayout.
        final View view = inflater.inflate(R.layout.cell_feedback, null);
        final ViewHolder holder = new ViewHolder(view);
        holder.bindViews(R.id.container, R.id.time, R.id.content);
        return holder;
    }

    @Override
    public void bind(ViewHolder holder, int position, JSONObject item){
        final LinearLayout bubble = (LinearLayout) holder.findView(R.id.container);
        final TextView time = (TextView) holder.findView(R.id.time);
        final TextView content = (TextView) holder.findView(R.id.content);

        time.setText(item.getString("time"));
        content.setText(item.getString("content"));

        // An is_reply value of true means the row came from the other side. It is drawn as a left
        // gray bubble with grey text; any other value is drawn as a right blue bubble with white
        // text.
        final boolean fromSystem = item.getBoolean("is_reply");
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubble.getLayoutParams();
        final Resources res = getResources();
        // Each branch sets gravity, background and both text colours. Whatever style a holder
        // showed for a previous row is therefore fully overwritten.
        if (fromSystem) {
            params.gravity = Gravity.LEFT;
            bubble.setBackgroundResource(R.drawable.bg_bubble_gray);
            time.setTextColor(res.getColor(R.color.text_grey));
            content.setTextColor(res.getColor(R.color.text_grey));
        } else {
            params.gravity = Gravity.RIGHT;
            bubble.setBackgroundResource(R.drawable.bg_bubble_blue);
            time.setTextColor(res.getColor(R.color.white));
            content.setTextColor(res.getColor(R.color.white));
        }
    }


}
