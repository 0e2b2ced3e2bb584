/*
 * Fragment that shows the description and title image of Utils.selectedWorkout, loading the image
 * with Glide. Utils.selectedWorkout must be set before the view is created, or onCreateView
 * throws.
 */
package net.p4p.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class WorkoutFragment extends Fragment {
    private static String TAG = "WorkoutFragment";

    ViewHolder vh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.activity2_workout_fragment, container, false);
        vh = new ViewHolder();
        vh.workoutImage = (ImageView) mainView
                .findViewById(R.id.workoutImage);

        vh.description = (TextView) mainView.findViewById(R.id.workoutDescription);
        vh.description.setText(Utils.selectedWorkout.description);
        // Glide is bound to the host activity's lifecycle, and it loads the workout's title image
        // resource into the ImageView asynchronously.
        Glide.with(getActivity()).load(Utils.selectedWorkout.getTitleImageId())
                .into(vh.workoutImage);

        return mainView;
    }


    private class ViewHolder {
        TextView workoutTitle;
        ImageView workoutImage;
        TextView description;

        public ViewHolder() {
        }
    }
}
