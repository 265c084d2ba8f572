/*
 * An androidx Startup initializer that parses the activity-embedding split rules in the
 * main_split_config XML resource and installs them on the shared RuleController when App Startup
 * runs it.
 */
package com.elrivia.juku.android.split;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;
import androidx.window.embedding.RuleController;

import com.elrivia.juku.android.R;

import java.util.Collections;
import java.util.List;

public class SplitInitializer implements Initializer<RuleController> {

    @NonNull
    @Override
    public RuleController create(@NonNull Context context) {
        // setRules replaces any rules already on the controller with the parsed set.
        RuleController ruleController = RuleController.getInstance(context);
        ruleController.setRules(RuleController.parseRules(context, R.xml.main_split_config));

        return ruleController;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // With no dependencies, App Startup has nothing it must run before this initializer.
        return Collections.emptyList();
    }
}
