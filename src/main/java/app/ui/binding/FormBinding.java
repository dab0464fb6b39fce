package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.appodeal.ads.BannerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of a form screen with two input fields, a list, a banner and two view switchers;
 * every field is final and set once in the constructor.
 */
public final class FormBinding {
    public final ConstraintLayout rootView;
    public final BannerView bannerView;
    public final Button button;
    public final RecyclerView recyclerView;
    public final TextInputEditText firstEditText;
    public final TextInputEditText secondEditText;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final ViewSwitcher firstSwitcher;
    public final ViewSwitcher secondSwitcher;

    /**
     * Arguments are stored exactly as given, in the same order as the fields, so swapping two
     * same-typed arguments silently swaps the views.
     */
    public FormBinding(ConstraintLayout rootView, BannerView bannerView, Button button, RecyclerView recyclerView, TextInputEditText firstEditText, TextInputEditText secondEditText, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, ViewSwitcher firstSwitcher, ViewSwitcher secondSwitcher) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstSwitcher = firstSwitcher;
        this.secondSwitcher = secondSwitcher;
    }
}
