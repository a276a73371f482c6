/*
 * Base activity whose action bar is replaced by a search field and a cancel button. Typing calls
 * the onSearchTextChanged hook on every change; the search IME action or Enter submits non-empty
 * text to the abstract onSearchKey; cancel finishes the activity. The search field is set only
 * when a support action bar exists, and the other methods rely on it.
 */
package com.dortatec.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.dortatec.app.R;
import com.dortatec.app.support.SimpleTextWatcher;

public abstract class ActionBarSearchActivity extends AppCompatActivity {
    private EditText searchEdit;
    private TextView cancelButton;
    private View.OnClickListener cancelListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.action_bar_search);
            actionBar.setDisplayShowCustomEnabled(true);

            View customView = actionBar.getCustomView();

            searchEdit = (EditText) customView.findViewById(R.id.edit_search);
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Matches the search action from the IME, or a hardware Enter key-down; event
                    // can be null for IME actions, hence the null check.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // Returning true consumes the action even when the text is empty and
                        // nothing is submitted.
                        submitSearch();
                        return true;
                    }
                    return false;
                }
            });
            searchEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    onSearchTextChanged(s.toString());
                }
            });
            cancelButton = (TextView) customView.findViewById(R.id.cancel);
            cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            cancelButton.setOnClickListener(cancelListener);

            searchEdit.requestFocus();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The white status bar is applied after the content view is set, on each call.
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    private void submitSearch() {
        final String keyword = searchEdit.getText().toString();
        // Empty text is dropped, so onSearchKey never receives an empty string.
        if (!TextUtils.isEmpty(keyword)) {
            onSearchKey(keyword);
        }
    }


    protected void setSearchText(String text) {
        searchEdit.setText(text);
        // Places the cursor after the new text; text must not be null, since its length is read.
        searchEdit.setSelection(text.length());
    }

    public void setSearchHint(int hintRes) {
        searchEdit.setHint(hintRes);
    }

    protected boolean isSearchEmpty() {
        return TextUtils.isEmpty(searchEdit.getText().toString());
    }

    protected void onSearchTextChanged(String text) {
    }

    public abstract void onSearchKey(String key);

}
