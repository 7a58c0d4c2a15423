package pl.iwaniec.searchview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a material search view laid over the toolbar (no registry serves it): a bar with
 * a close button, the query field and a voice button, over a list of the past submitted queries
 * of the view's key (most recent first, kept in the preferences file "pl.iwaniec.searchview"),
 * over a dim tint. Starts hidden. A submitted query goes to the OnQueryTextListener, is stored,
 * and closes the view. The voice button starts speech recognition for a result with
 * voiceRequestCode; the activity feeds the result back with setQuery(text, true).
 */
public class SearchView extends FrameLayout {
    public int voiceRequestCode = 9001;
    private final String key;
    private final SharedPreferences history;
    private final View tint;
    private final LinearLayout bar;
    private final EditText queryField;
    private final ListView suggestionList;
    private final ArrayAdapter<String> suggestions;
    private String voiceHintPrompt;
    private boolean open;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, "pl.iwaniec.searchview");
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr, String key) {
        super(context, attrs, defStyleAttr);
        this.key = key;
        history = context.getSharedPreferences("pl.iwaniec.searchview", Context.MODE_PRIVATE);
        int height = Math.round(56 * getResources().getDisplayMetrics().density);
        // over the app bar (4dp), so that a tap on the open bar or its suggestions reaches them
        setElevation(8 * getResources().getDisplayMetrics().density);

        tint = new View(context);
        tint.setBackgroundColor(Color.BLACK);
        tint.setAlpha(0.5f);
        tint.setOnClickListener(v -> closeSearch());
        addView(tint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageButton closeButton = new ImageButton(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(v -> closeSearch());
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryField.setBackgroundColor(Color.TRANSPARENT);
        queryField.setOnEditorActionListener((v, actionId, event) -> {
            // the search key, or Enter (once: on its key down)
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getAction() == KeyEvent.ACTION_DOWN)
                setQuery(queryField.getText().toString(), true);
            return true;
        });
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryTextListener != null)
                    queryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ImageButton voiceButton = new ImageButton(context);
        voiceButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        voiceButton.setBackgroundColor(Color.TRANSPARENT);
        voiceButton.setOnClickListener(v -> startVoiceSearch());

        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.addView(closeButton, new LinearLayout.LayoutParams(height, height));
        bar.addView(queryField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(voiceButton, new LinearLayout.LayoutParams(height, height));

        suggestions = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        suggestionList = new ListView(context);
        suggestionList.setBackgroundColor(Color.WHITE);
        suggestionList.setAdapter(suggestions);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        column.addView(suggestionList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void openSearch() {
        if (open)
            return;
        open = true;
        queryField.setText(null);
        suggestions.clear();
        suggestions.addAll(pastQueries());
        setVisibility(VISIBLE);
        queryField.requestFocus();
        if (searchViewListener != null)
            searchViewListener.onSearchViewOpened();
    }

    public void closeSearch() {
        if (!open)
            return;
        open = false;
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
        setVisibility(GONE);
        if (searchViewListener != null)
            searchViewListener.onSearchViewClosed();
    }

    public boolean isSearchOpen() {
        return open;
    }

    /** Puts the query in the field; with submit, hands it on, stores it and closes the view. */
    public void setQuery(CharSequence query, boolean submit) {
        queryField.setText(query);
        if (!submit || TextUtils.isEmpty(query))
            return;
        String text = query.toString();
        if (queryTextListener != null)
            queryTextListener.onQueryTextSubmit(text);
        List<String> queries = pastQueries();
        queries.remove(text);
        queries.add(0, text);
        history.edit().putString(key, TextUtils.join("\n", queries)).apply();
        closeSearch();
    }

    public String getSuggestionAtPosition(int position) {
        return suggestions.getItem(position);
    }

    /** Sets the alpha of the dim tint behind the bar. */
    public void adjustTintAlpha(float alpha) {
        tint.setAlpha(alpha);
    }

    /** Colours the bar (not the tint behind it). */
    @Override
    public void setBackgroundColor(int color) {
        // The frame's own background is left as it was, unlike the inherited
        // View.setBackgroundColor, which would paint the whole frame, dim tint included.
        bar.setBackgroundColor(color);
    }

    public void setHint(CharSequence hint) {
        queryField.setHint(hint);
    }

    public void setVoiceHintPrompt(String prompt) {
        voiceHintPrompt = prompt;
    }

    public void setSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        suggestionList.setOnItemClickListener(listener);
    }

    private List<String> pastQueries() {
        return new ArrayList<>(Arrays.asList(TextUtils.split(history.getString(key, ""), "\n")));
    }

    private void startVoiceSearch() {
        Context context = getContext();
        while (!(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PROMPT, voiceHintPrompt)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        ((Activity) context).startActivityForResult(intent, voiceRequestCode);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewOpened();

        void onSearchViewClosed();
    }
}
