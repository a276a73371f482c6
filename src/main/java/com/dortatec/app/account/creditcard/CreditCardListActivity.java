/*
 * Lists the user's saved cards in a fragment. On each resume the fragment first shows whatever
 * ListCache holds for CreditCard, then requests ApiUrls.CREDIT_CARDS with CardListCallback. The
 * adapter is built with the fragment, and reloadCards refills the fragment's cards list from the
 * cache. Separate listeners handle adding and deleting cards.
 */
package com.dortatec.app.account.creditcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortatec.api.ApiRequest;
import com.dortatec.api.ApiUrls;
import com.dortatec.app.R;
import com.dortatec.app.AppSession;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.app.support.ErrorLogger;
import com.dortatec.widget.FooterListFragment;
import com.dortatec.widget.template.FragmentSupportActivity;

import java.util.ArrayList;
import java.util.List;

public class CreditCardListActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.label_my_cards);
        addFragment(new CreditCardListFragment());
    }

    public static class CreditCardListFragment extends FooterListFragment {

        /**
         * The list object is never replaced, only refilled, so anything holding a reference to it
         * sees the new contents.
         */
        final List cards = new ArrayList();

        final CardListAdapter cardAdapter = new CardListAdapter(this);

        final View.OnClickListener onAddClick = new CardClickListener(this);

        final View.OnClickListener onDeleteClick = new CardDeleteListener(this);

        private final BaseCardCallback loadListener = new CardListCallback(this, false);

        final void reloadCards() {
            // 刷新适配器数据
            final List cards = ListCache.get(CreditCard.class);
            // Clearing and then adding keeps the same instance; an empty cache leaves the list
            // empty instead of keeping the old cards.
            this.cards.clear();
            this.cards.addAll(cards);
            cardAdapter.refresh();
        }

        @Override
        public void onResume() {
            super.onResume();
            reloadCards();
            // A missing token is only reported, and the request below is still sent.
            if (TextUtils.isEmpty(AppSession.getToken())) {
                ErrorLogger.report(new Exception("The session is null!!"));
            }
            // 重新加载卡片数据
            ApiRequest.send(ApiUrls.CREDIT_CARDS, loadListener);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Set here because mList exists only once the view has been created.
            mList.setAdapter(cardAdapter);
        }
    }

}
