/*
 * Hosts a SearchResultFragment on a white container and passes it the launching intent's extras as
 * arguments, so the fragment can read the key stored under "extra-data".
 */
package com.dortatec.app.parks.searchresult;

import android.os.Bundle;

import com.dortatec.app.R;
import com.dortatec.widget.template.FragmentSupportActivity;

public class SearchResultActivity extends FragmentSupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_search_result);
        setContainerBackground(android.R.color.white);

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(getIntent().getExtras());

        addFragment(fragment);
    }
}
