package ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

/** An activity that sets its layout as the content view and binds it with the given bind function. */
public abstract class BindingActivity<B extends ViewBinding> extends AppCompatActivity {
    private final Function1<View, B> bind;
    private B binding;

    public BindingActivity(int layoutId, Function1<View, B> bind) {
        super(layoutId);
        this.bind = bind;
    }

    public final B getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bind.invoke(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }
}
