/*
 * Collects feedback on a parking bill. A multiple-choice list shows hot issues loaded by the
 * presenter. A header view holds two radio groups, and a footer view holds a text area, a
 * remaining-character counter, an optional checkbox and two buttons. The presenter reports back
 * through viewCallback: loaded issues go into the list through onDataLoaded, and the end of a load
 * stops the refresh state through onLoadComplete. On commit, the checked issue ids, the radio
 * choices, the trimmed text and the checkbox state go into a FeedbackParams, which is handed to
 * the presenter; the presenter is destroyed in onDestroy.
 */
package com.dortatec.app.bill.feedback;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortatec.api.service.bill.objects.HotIssue;
import com.dortatec.api.service.bill.params.FeedbackParams;
import com.dortatec.app.AppSession;
import com.dortatec.app.R;
import com.dortatec.app.support.HtmlUtils;
import com.dortatec.app.support.MessageProxy;
import com.dortatec.app.support.SimpleTextWatcher;
import com.dortatec.app.support.ViewBinder;
import com.dortatec.widget.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 停车账单信息反馈
 */
public class BillFeedbackFragment extends RefreshListFragment implements View.OnClickListener {

    private RadioGroup paidGroup;
    private RadioGroup outGroup;
    private EditText editArea;
    private TextView remainingCount;
    private CheckBox shieldBox;
    private View commitButton;
    private View callServiceButton;

    private String recordId;
    private String parkCode;


    /**
     * Built in a field initializer with this, so it exists before any view; its methods only run
     * after loadPage has started a request.
     */
    private final BillFeedbackView viewCallback = new BillFeedbackView.BillFeedbackViewImpl(this) {
        @Override
        public void showHotIssues(List<HotIssue> issues) {
            onDataLoaded(issues);
        }

        @Override
        public void onLoadCompleted() {
            BillFeedbackFragment.this.onLoadComplete();
        }
    };
    /**
     * Created together with the fragment and bound to viewCallback; it lives until onDestroy, not
     * onDestroyView.
     */
    private final BillFeedbackPresenter presenter = new BillFeedbackPresenter.BillFeedbackPresenterImpl(viewCallback);


    @Override
    public void bind(ViewBinder.ViewHolder holder, int position, Object item) {
        // The cast means every list item must be a HotIssue.
        bindItem(holder, position, (HotIssue) item);
    }

    @Override
    public ViewBinder.ViewHolder createHolder(LayoutInflater inflater, Object item) {
        return createItemHolder(inflater, (HotIssue) item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set, as newInstance does; a missing key leaves recordId or parkCode
        // null, and that null is sent as-is in the params.
        final Bundle arguments = getArguments();
        recordId = arguments.getString("record-id");
        parkCode = arguments.getString("park-code");
    }

    @Override
    protected void onPrepareList() {
        final Resources res = getResources();
        final int padding = res.getDimensionPixelSize(R.dimen.padding_common);

        // Multiple choice mode makes the list track checked rows. getCheckedItemIds only returns
        // ids when the adapter reports stable ids, which createAdapter does.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setClipToPadding(false);
        mListView.setDivider(getDrawable(R.drawable.divider_wide_horizontal));
        // The divider height equals the outer padding, so the gap between rows matches the gap at
        // the edges; setClipToPadding(false) lets rows scroll through the padded area.
        mListView.setDividerHeight(padding);
        mListView.setPadding(padding, padding, padding, padding);
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setHeaderDividersEnabled(true);
        mListView.setFooterDividersEnabled(true);

        mListView.addHeaderView(createHeaderView());
        mListView.addFooterView(createFooterView());
    }

    private View createHeaderView() {
        final View view = View.inflate(getActivity(), R.layout.bill_feedback_header, null);
        // Both groups are kept so submitFeedback can read their checked button ids.
        paidGroup = (RadioGroup) view.findViewById(R.id.paid_group);
        outGroup = (RadioGroup) view.findViewById(R.id.out_group);
        return view;
    }

    private View createFooterView() {
        final View view = View.inflate(getActivity(), R.layout.bill_feedback_footer, null);
        editArea = (EditText) view.findViewById(R.id.edit_area);
        remainingCount = (TextView) view.findViewById(R.id.remaining);
        shieldBox = (CheckBox) view.findViewById(R.id.shield);
        commitButton = view.findViewById(R.id.commit);
        callServiceButton = view.findViewById(R.id.call_customer_service);

        editArea.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 100 characters remain; for example, 37 typed characters show
                // "63".
                remainingCount.setText(Integer.toString(100 - s.length()));
            }
        });

        editArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view == editArea) {
                    // Stops the list from taking the drag, so a vertical swipe inside the text
                    // area scrolls the text; returning false still lets the EditText handle the
                    // touch.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        // The checkbox shows only for a logged-in user when "shield-bill" is true or absent, since
        // the default is true. When hidden, it is still read on submit.
        if (AppSession.isLoggedIn() && getArguments().getBoolean("shield-bill", true)) {
            shieldBox.setText(HtmlUtils.fromHtml(getString(R.string.do_not_show_bill)));
        } else {
            shieldBox.setVisibility(View.GONE);
        }

        commitButton.setOnClickListener(this);
        callServiceButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both footer buttons and picks the action by view id.
        switch (v.getId()) {
            case R.id.commit:
                submitFeedback();
                break;

            case R.id.call_customer_service:
                callCustomerService();
                break;
        }
    }

    private void submitFeedback() {
        final long[] checkedItemIds = mListView.getCheckedItemIds();
        final String content = editArea.getText().toString().trim();
        // Rejects the form only when no issue is checked and the trimmed text is empty; either one
        // alone is enough, so one checked issue with blank text submits with an empty description.
        if (checkedItemIds.length == 0 && TextUtils.isEmpty(content)) {
            MessageProxy.showWarning(getActivity(), R.string.msg_bill_feedback_empty);
        } else {
            // Each flag is true only when its specific "had" button is checked; checking the other
            // button, or none (id -1), gives false.
            FeedbackParams params = new FeedbackParams()
                    .recordId(recordId)
                    .parkCode(parkCode)
                    .isPaid(paidGroup.getCheckedRadioButtonId() == R.id.choice_had_paid)
                    .isOut(outGroup.getCheckedRadioButtonId() == R.id.choice_had_outed)
                    .issues(checkedItemIds)
                    .description(content)
                    .shield(shieldBox.isChecked());
            presenter.submitFeedback(params);
        }
    }

    private void callCustomerService() {
        startActivity(com.githang.android.snippet.content.a_2.a("400-000-0000"));
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void loadPage(int page, int size) {
        // Page and size are ignored; each refresh reloads the whole hot-issue list.
        presenter.loadHotIssues();
    }

    @Override
    public void loadAppendPage(int page, int size) {
    }

    @Override
    protected BaseAdapter createAdapter(List dataSource) {
        // A null data source becomes an empty list. Because getItemId returns HotIssue.id and ids
        // are stable, the ids sent in the params are issue ids, not row positions.
        return new ArrayAdapter<HotIssue>(getActivity(),
                R.layout.cell_bill_feedback_choice,
                dataSource == null ? new ArrayList<HotIssue>() : dataSource) {
            @Override
            public boolean hasStableIds() {
                return true;
            }

            @Override
            public long getItemId(int position) {
                return getItem(position).id;
            }
        };
    }


    public ViewBinder.ViewHolder createItemHolder(LayoutInflater inflater, HotIssue issue) {
        return null;
    }

    public void bindItem(ViewBinder.ViewHolder holder, int position, HotIssue issue) {

    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment finishes tearing down, so its
        // subscriptions stop reaching this view.
        presenter.destroy();
        super.onDestroy();
    }


    /**
     * The bundle must carry "record-id", "park-code" and optionally "shield-bill", which the
     * fragment reads later.
     */
    static BillFeedbackFragment newInstance(Bundle bundle) {
        BillFeedbackFragment fragment = new BillFeedbackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
