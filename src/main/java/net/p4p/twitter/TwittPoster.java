/*
 * Holds a tweet's message and link, can be written to and read from a Parcel, and on run posts the
 * tweet through the shared TwitterUtils. When no TwitterUtils is set, or it is not logged in, run
 * does nothing.
 */
package net.p4p.twitter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tweet waiting for the login to finish: run() posts it once logged in.
 */
public class TwittPoster implements Parcelable, Runnable {
    private final String message;
    private final String linkUrl;

    public TwittPoster(String message, String linkUrl) {
        this.message = message;
        this.linkUrl = linkUrl;
    }

    @Override
    public void run() {
        if (Shared.twitterUtils != null && Shared.twitterUtils.isLogedIn) {
            Shared.twitterUtils.postTweet(message, linkUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the fields back in this same order, message then link, so the two
        // must stay in step.
        dest.writeString(message);
        dest.writeString(linkUrl);
    }

    public static final Creator<TwittPoster> CREATOR = new Creator<TwittPoster>() {
        @Override
        public TwittPoster createFromParcel(Parcel in) {
            return new TwittPoster(in.readString(), in.readString());
        }

        @Override
        public TwittPoster[] newArray(int size) {
            return new TwittPoster[size];
        }
    };
}
