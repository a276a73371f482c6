// Stand-in for the form validator of an unidentified form-validation library (shrunk com.a.a.b.b), which no registry serves.
package com.a.a.b;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Checks its inputs in the order they were added and reports the first failed rule. */
public class b {
    private final List<d> inputs = new ArrayList<>();
    private final List<n[]> rules = new ArrayList<>();
    private final Context context;
    private j display;

    public b() {
        this(null);
    }

    /** The context reads the messages that rules hold as string resources. */
    protected b(Context context) {
        this.context = context;
    }

    /** Sets the display that shows a failure. */
    public void a(j display) {
        this.display = display;
    }

    /** Adds an input with its rules, checked in this order. */
    public b a(TextView input, n... rules) {
        inputs.add(new q(input));
        this.rules.add(rules);
        return this;
    }

    /** Runs the rules; the first failure goes to the display and gives false. */
    public boolean a() {
        for (int i = 0; i < inputs.size(); i++) {
            final d input = inputs.get(i);
            final String value = input.value();
            for (n rule : rules.get(i)) {
                if (!rule.test(value)) {
                    display.a(input, rule.message(context));
                    return false;
                }
            }
        }
        return true;
    }
}
