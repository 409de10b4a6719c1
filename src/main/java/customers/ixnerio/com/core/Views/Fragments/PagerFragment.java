/*
 * Shows a two- or three-step progress indicator made of three numbered circles and a progress bar.
 * changePosition highlights the circle for the given step and animates the bar with
 * ProgressBarAnimation over one second. setTotalSteps hides the third step when only two are used.
 * Both methods work on views found in onCreateView, so they may be called only after the view
 * exists.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.R;

public class PagerFragment extends Fragment {

    private TextView tv_paginator1;
    private TextView tv_paginator2;
    private TextView tv_paginator3;
    private LinearLayout llThirdStep;
    private ProgressBar progress_bar_paginator;
    /**
     * Root view kept so that loadObjects and setVisibility can reach it; it is null until
     * onCreateView runs.
     */
    private View view;
    private int totalSteps;

    public PagerFragment(){

    }

    private void loadObjects(){
        tv_paginator1 = view.findViewById(R.id.tv_paginator1);
        tv_paginator2 = view.findViewById(R.id.tv_paginator2);
        tv_paginator3 = view.findViewById(R.id.tv_paginator3);
        llThirdStep   = view.findViewById(R.id.llThirdStep);
        progress_bar_paginator = view.findViewById(R.id.progress_bar_paginator);
    }

    /**
     * Stores the step count in the arguments bundle under "totalSteps"; the layout is not adjusted
     * here, because setTotalSteps does that.
     */
    public static PagerFragment newInstance(int totalSteps) {
        PagerFragment fragment = new PagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("totalSteps", totalSteps);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Animates a ProgressBar linearly between two values by setting its progress on each frame,
     * instead of transforming the view.
     */
    public class ProgressBarAnimation extends Animation {
        private ProgressBar progressBar;
        private float from;
        private float  to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation, truncated to int: from 0 to 50, an interpolated time of 0.5
            // gives 25, and 0.33 gives 16.5, which is set as 16.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }

    /**
     * Chooses the highlighted circle by step. Steps 2 and 3 highlight their own circle, and every
     * other value, including 1 or 0, falls to the default branch and highlights the first. Each
     * branch greys the other two circles and animates from valorActual to valorAAlcanzar over 1000
     * ms.
     */
    public void changePosition(int iterator, int valorActual, int valorAAlcanzar){
        switch (iterator){
            default:
                tv_paginator1.setTextColor(getResources().getColor(R.color.White));
                tv_paginator1.setBackground(getResources().getDrawable(R.drawable.background_circle_green));
                tv_paginator2.setTextColor(getResources().getColor(R.color.GrisPolvoTransparente));
                tv_paginator2.setBackground(getResources().getDrawable(R.drawable.background_circle_transparent));
                tv_paginator3.setTextColor(getResources().getColor(R.color.GrisPolvoTransparente));
                tv_paginator3.setBackground(getResources().getDrawable(R.drawable.background_circle_transparent));

                // Only the first-step branch resets the bar to 0 before animating; steps 2 and 3
                // start straight from the values passed in.
                progress_bar_paginator.setProgress(0);
                Animation anim = new ProgressBarAnimation(progress_bar_paginator, valorActual, valorAAlcanzar);
                anim.setDuration(1000);
                progress_bar_paginator.startAnimation(anim);

                break;
            case 2:
                tv_paginator1.setTextColor(getResources().getColor(R.color.GrisPolvoTransparente));
                tv_paginator1.setBackground(getResources().getDrawable(R.drawable.background_circle_transparent));
                tv_paginator2.setTextColor(getResources().getColor(R.color.White));
                tv_paginator2.setBackground(getResources().getDrawable(R.drawable.background_circle_green));
                tv_paginator3.setTextColor(getResources().getColor(R.color.GrisPolvoTransparente));
                tv_paginator3.setBackground(getResources().getDrawable(R.drawable.background_circle_transparent));

                Animation anim2 = new ProgressBarAnimation(progress_bar_paginator, valorActual, valorAAlcanzar);
                anim2.setDuration(1000);
                progress_bar_paginator.startAnimation(anim2);
                break;
            case 3:
                tv_paginator1.setTextColor(getResources().getColor(R.color.GrisPolvoTransparente));
                tv_paginator1.setBackground(getResources().getDrawable(R.drawable.background_circle_transparent));
                tv_paginator2.setTextColor(getResources().getColor(R.color.GrisPolvoTransparente));
                tv_paginator2.setBackground(getResources().getDrawable(R.drawable.background_circle_transparent));
                tv_paginator3.setTextColor(getResources().getColor(R.color.White));
                tv_paginator3.setBackground(getResources().getDrawable(R.drawable.background_circle_green));

                Animation anim3 = new ProgressBarAnimation(progress_bar_paginator, valorActual, valorAAlcanzar);
                anim3.setDuration(1000);
                progress_bar_paginator.startAnimation(anim3);

                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pager, parent, false);
        loadObjects();
        return view;
    }

    /**
     * Requires onCreateView to have run, because llThirdStep is found there. Only a value of 2
     * hides the third step, and no value shows it again.
     */
    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;

        if(totalSteps == 2){
            llThirdStep.setVisibility(View.GONE);
        }
    }

    /**
     * Applies to the whole root view, so it also needs onCreateView to have run.
     */
    public void setVisibility(int visibilidad){
        this.view.setVisibility(visibilidad);
    }
}
