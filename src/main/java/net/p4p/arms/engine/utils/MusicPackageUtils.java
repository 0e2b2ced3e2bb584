/*
 * Finds the music files of a package that still need downloading, and assigns music items to
 * workout blocks. Missing files are found by asking LocalMediaManager about each URL. Recovery
 * blocks get the package's rest item, and the other blocks take the shuffled music items in turn.
 */
package net.p4p.arms.engine.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.p4p.api.realm.models.music.MusicItem;
import net.p4p.api.realm.models.music.MusicPackage;
import net.p4p.arms.engine.realm.utils.BlockWorkout;
import net.p4p.arms.engine.realm.utils.LocalMediaManager;

public class MusicPackageUtils {
    public static List<String> allURLsForMissingFiles(MusicPackage musicPackage) {
        // Checks the rest item's URL and every item's URL when they are non-empty and not yet
        // downloaded; the set keeps repeated URLs once, so the list order is unspecified.
        Set<String> urls = new HashSet<>();
        if (musicPackage.getRestitem() != null &&
            musicPackage.getRestitem().getUrl() != null &&
            !musicPackage.getRestitem().getUrl().isEmpty()) {
            if (!LocalMediaManager.isFileAtUrlDownloaded(musicPackage.getRestitem().getUrl())) {
                urls.add(musicPackage.getRestitem().getUrl());
            }
        }
        for (MusicItem item : musicPackage.getMusicitems()) {
            if (item == null || item.getUrl() == null || item.getUrl().isEmpty())
                continue;
            if (!LocalMediaManager.isFileAtUrlDownloaded(item.getUrl())) {
                urls.add(item.getUrl());
            }
        }
        return new ArrayList<>(urls);
    }

    public static void applyToBlocks(MusicPackage workoutTrainerMusic, List<BlockWorkout> blocks) {
        List<Long> musicItemsIds = new ArrayList<>();
        MusicItem musicItem;
        for (int i = 0; i < workoutTrainerMusic.getMusicitems().size(); i++) {
            musicItem = workoutTrainerMusic.getMusicitems().get(i);
            musicItemsIds.add(musicItem.getMid());
        }

        // Shuffled on every call, so two calls on the same blocks can assign different music.
        Collections.shuffle(musicItemsIds);

        BlockWorkout block;
        int j = 0;
        for (int i = 0; i < blocks.size(); i++) {
            block = blocks.get(i);
            if (block.isRecovery()) {
                // Uses the rest item's mid, or 0 when the package has no rest item.
                block.setMusicItemId(workoutTrainerMusic.getRestitem() != null ? workoutTrainerMusic.getRestitem().getMid() : 0L);
            } else {
                // j counts only non-recovery blocks, so 3 ids over 5 exercise blocks give shuffled
                // ids 0, 1, 2, 0, 1. At least one music item is needed when any block is not
                // recovery, since a modulo by zero throws ArithmeticException.
                block.setMusicItemId(musicItemsIds.get(j % musicItemsIds.size()));
                j++;
            }
        }
    }
}
