package com.ralraro.learnjapanese.ui.rate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralraro.learnjapanese.R;

/**
 * Rate screen whose submit button closes the app
 */
public class RateFragment extends Fragment {
    Button submitButton;
    /**
     * Inflates the rate layout and wires the submit button
     *
     * @param inflater layout inflater
     * @param container parent view group
     * @param savedInstanceState saved state
     * @return the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the parent attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_rate, container, false);
        submitButton = (Button)v.findViewById(R.id.btnSubmitRate);
        /**
         * Submit button for Rate Page exits the app
         */
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole process with status 0, so every screen and running task of the
                // app stops, not only this fragment.
                System.exit(0);
            }
        });
        return  v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
