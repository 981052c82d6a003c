/*
 * Hosts a WebView for rendered output. The fragment only inflates and configures it; what gets
 * loaded is up to code that uses the public webviewOutput field, which stays null until
 * onCreateView runs.
 */
package com.telrania.angularjsplayground;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class FragmentOutput extends Fragment {
    private static final String TAG = "FragmentOutput";
    public WebView webviewOutput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_output, container, false);
        webviewOutput = (WebView) view.findViewById(R.id.outputwebView);

        WebSettings settings = webviewOutput.getSettings();
        // Turns on JavaScript and DOM storage and sets a WebChromeClient, so scripts can run and
        // browser-level events such as JavaScript dialogs have a client to handle them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webviewOutput.setWebChromeClient(new WebChromeClient());
        return view;
    }

}
