/*
 * Shows HTML source in an editable multi-line field and colours known tag fragments red.
 * onCreateView inflates and configures the field. One second later it loads the "HTMLTEXT"
 * argument through setColorHtmlCode, which finds every occurrence of each fragment in a fixed list
 * and puts a red span over it. multilineEditTxt is public and is assigned only in onCreateView, so
 * it is null until the view exists.
 */
package com.telrania.angularjsplayground;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class FragmentCode extends Fragment {

    private static final String TAG = "FragmentCode";
    public EditText multilineEditTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_code, container, false);
        multilineEditTxt = (EditText) view.findViewById(R.id.multilineeditText);
        // With horizontal scrolling off and no line limit, long sources wrap and the field grows
        // downward instead of sideways.
        multilineEditTxt.setHorizontallyScrolling(false);
        multilineEditTxt.setMaxLines(Integer.MAX_VALUE);
        multilineEditTxt.setTextSize(15);

        // The Handler is bound to the thread running onCreateView, and the colouring runs 1000 ms
        // later. By then the argument bundle must hold a "HTMLTEXT" string.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setColorHtmlCode(getArguments().getString("HTMLTEXT").toString());
            }
        },1000);

        // All three callbacks are empty, so typing does not recolour anything; only the delayed
        // load applies spans.
        multilineEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Sets the text with BufferType.SPANNABLE so getText returns an Editable that accepts spans.
     * It then searches for each fragment in turn, starting each search one past the previous hit.
     * Example: in "<p>hi</p>", "<p" matches at 0, "</p>" at 5, and ">" at 2 and 8. Each match gets
     * its own span, so overlapping fragments colour the same characters twice.
     */
    public void setColorHtmlCode(String strHtml) {

        ArrayList<String> sList = new ArrayList<String>();

        sList.add("<html>");
        sList.add("<html");
        sList.add("</html>");
        sList.add("<h1>");
        sList.add("<h1");
        sList.add("</h1>");
        sList.add("<h2>");
        sList.add("<h2");
        sList.add("</h2>");
        sList.add("<span>");
        sList.add("<span");
        sList.add("</span>");
        sList.add("<style>");
        sList.add("<style");
        sList.add("</style>");
        sList.add("<a>");
        sList.add("<a");
        sList.add("</a>");
        sList.add("<button>");
        sList.add("<button");
        sList.add("</button>");
        sList.add("<script");
        sList.add("</script>");
        sList.add("<div");
        sList.add("</div>");
        sList.add("<body>");
        sList.add("<body");
        sList.add("</body>");
        sList.add("<p>");
        sList.add("<p");
        sList.add("</p>");
        sList.add("<!DOCTYPE html>");
        sList.add(">");
        sList.add("<b>");
        sList.add("</b>");
        sList.add("<label>");
        sList.add("</label>");
        sList.add("<input");
        sList.add("<hr/>");
        sList.add("<head>");
        sList.add("</head>");
        sList.add("<br>");
        sList.add("<ul>");
        sList.add("</ul>");
        sList.add("<li");
        sList.add("</li>");
        sList.add("<form");
        sList.add("</form>");
        sList.add("<h3>");
        sList.add("</h3>");
        sList.add("<table>");
        sList.add("</table>");
        sList.add("<td>");
        sList.add("</td>");
        sList.add("<tr");
        sList.add("</tr>");
        sList.add("<select");
        sList.add("</select>");


        // Match positions are taken from strHtml and used as span offsets in the field. This works
        // because the field's text is exactly strHtml right after this call.
        multilineEditTxt.setText(strHtml, TextView.BufferType.SPANNABLE);

        for (int i = 0; i < sList.size(); i++) {
            String strTagName = sList.get(i);

            int start = -1;

            // start begins at -1, so the first search runs from index 0.
            while ((start = strHtml.indexOf(strTagName, start + 1)) != -1) {
                Spannable spannable = multilineEditTxt.getText();
                int end = start + strTagName.length();
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge of a tag does not join
                // its red span.
                spannable.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#ff0000")),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }


    }


}
