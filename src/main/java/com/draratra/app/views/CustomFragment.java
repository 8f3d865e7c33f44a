/*
 * A frame layout that hosts a fragment whose class name comes from its XML attributes. The
 * constructor reads the name and loads the fragment at once. When the context is an
 * AppCompatActivity, it asks FragmentFactory for an instance, gives this layout a freshly
 * generated id, and commits a replace transaction into that id.
 */
package com.draratra.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draratra.app.R;
import com.draratra.app.utils.FragmentFactory;

public class CustomFragment extends FrameLayout {

    private String fragmentClassName;

    /**
     * Shared by every instance, and each generateId call increments it first, so the first id
     * handed out is 10001.
     */
    static int idCounter = 10000;

    private static int generateId() {
        idCounter++;
        return idCounter;
    }


    public CustomFragment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFragment);
        fragmentClassName = a.getString(0);
        a.recycle();
        loadFragment();
    }

    private void loadFragment() {
        Context context = getContext();
        // With any other kind of context, no fragment is created and the layout stays empty.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            Fragment fragment = FragmentFactory.create(fragmentClassName);
            int id = generateId();
            // The id must be set before the transaction, because replace finds its container view
            // by this id.
            setId(id);
            activity.getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
        }
    }

}
