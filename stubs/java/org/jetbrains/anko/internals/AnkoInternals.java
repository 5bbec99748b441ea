// Stand-in for Anko's AnkoInternals (org.jetbrains.anko:anko-commons, not served): only
// internalStartActivity, which starts the activity with the pairs as Intent extras (values null,
// String, Integer, Long, Boolean, Parcelable, Serializable; other types are refused).
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity,
                                             Pair<String, Object>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, Object> param : params) {
            String name = param.getFirst();
            Object value = param.getSecond();
            if (value == null) {
                intent.putExtra(name, (Serializable) null);
            } else if (value instanceof String) {
                intent.putExtra(name, (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(name, (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(name, (long) (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(name, (boolean) (Boolean) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(name, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(name, (Serializable) value);
            } else {
                // Anko throws its AnkoException at this point, not IllegalArgumentException, and
                // it also takes any CharSequence, which this stub refuses unless the value is also
                // Parcelable or Serializable.
                throw new IllegalArgumentException("Intent extra " + name + " has wrong type "
                        + value.getClass().getName());
            }
        }
        ctx.startActivity(intent);
    }
}
