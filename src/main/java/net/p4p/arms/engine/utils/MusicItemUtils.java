/*
 * Derives remote and local URLs for music files by replacing the last path segment of a
 * MusicItem's URL. The temp and slow-count variants move the file under temp/<language>/ with a
 * language prefix. The local variants hand the final file name to LocalMediaManager. The
 * slow-count name also needs the id of the package that holds the item, found by scanning every
 * MusicPackage in Realm.
 */
package net.p4p.arms.engine.utils;

import io.realm.Realm;
import io.realm.RealmResults;

import net.p4p.api.realm.models.music.MusicItem;
import net.p4p.api.realm.models.music.MusicPackage;
import net.p4p.arms.engine.languages.Language;
import net.p4p.arms.engine.realm.utils.LocalMediaManager;

public class MusicItemUtils {

    public static String getTempUrl(MusicItem music) {
        String languageISO = Language.selectedLanguage.getShortName();
        String fileName = music.getUrl().substring(music.getUrl().lastIndexOf('/') + 1);
        // For example, ".../m/track.mp3" with language "en" becomes ".../m/temp/en/en_track.mp3".
        // String.replace swaps every occurrence of the file name, not only the last one.
        String newUrl = "temp/" + languageISO + "/" + languageISO + "_" + fileName;
        return music.getUrl().replace(fileName, newUrl);
    }

    public static String getSlowCountUrl(MusicItem music) {
        String languageISO = Language.selectedLanguage.getShortName();
        String fileName = music.getUrl().substring(music.getUrl().lastIndexOf('/') + 1);
        // The original file name is dropped; for example, with language "en" and package id 3 the
        // last segment becomes "temp/en/en_slow_3.mp3".
        String newUrl = "temp/" + languageISO + "/" + languageISO + "_" + "slow" + "_" + getPackageId(music.getMid()) + ".mp3";
        return music.getUrl().replace(fileName, newUrl);
    }

    public static String localUrl(MusicItem music) {
        String fileName = music.getUrl().substring(music.getUrl().lastIndexOf('/') + 1);
        return LocalMediaManager.urlForFileName(fileName);
    }

    /**
     * An instance method, unlike the static helpers, so a MusicItemUtils object is needed to call
     * it.
     */
    public String localTempUrl(MusicItem music) {
        String tempUrl = getTempUrl(music);
        String fileName = tempUrl.substring(tempUrl.lastIndexOf('/') + 1);
        return LocalMediaManager.urlForFileName(fileName);
    }

    public String localSlowCountUrl(MusicItem music) {
        String slowCountUrl = getSlowCountUrl(music);
        String fileName = slowCountUrl.substring(slowCountUrl.lastIndexOf('/') + 1);
        return LocalMediaManager.urlForFileName(fileName);
    }

    private static long getPackageId(long musicItemId) {
        // Stays 0 when no package contains the item.
        long packageId = 0;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MusicPackage> musicPackages = realm.where(MusicPackage.class).findAll();
        for (MusicPackage pack : musicPackages) {
            for (MusicItem item : pack.getMusicitems()) {
                if (item.getMid() == musicItemId) {
                    packageId = pack.getMid();
                    break;
                } else if (packageId > 0L) {
                    break;
                }
            }
        }
        realm.close();
        return packageId;
    }
}
