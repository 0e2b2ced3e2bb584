/*
 * Unit tests of DateArrayList, which keeps one status per calendar day in day order, and of the
 * mapping in Settings from a system language code to a content language code.
 */
package net.p4p.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

/** The rules that the calendar and the language choice rest on. */
public class RulesTest {

    private static Date day(int offset, int hour) {
        Calendar cal = Calendar.getInstance();
        // The date is set to the minute, but the milliseconds are left from now, so lookups must
        // match by day and not by exact time.
        cal.set(2026, Calendar.MARCH, 10 + offset, hour, 30, 0);
        return cal.getTime();
    }

    @Test
    public void programDatesStaySortedByDayAndAnswerZeroOutsideTheList() {
        DateArrayList dates = new DateArrayList();
        // An empty list has size 0, so this asks for index -1, which answers 0.
        assertEquals(0, dates.getStatus4Index(dates.getSize() - 1));
        dates.insert(day(2, 9), 1);
        dates.insert(day(0, 18), 2);
        dates.insert(day(1, 7), 1);
        // Day 2 is inserted twice, so the list holds 3 entries and day 2 keeps status 3. The
        // entries are sorted, with day 0 first.
        dates.insert(day(2, 23), 3);

        assertEquals(3, dates.getSize());
        assertEquals(2, dates.getStatus4Index(0));
        assertEquals(3, dates.getStatus4Date(day(2, 0)));
        assertEquals(-1, dates.getIndex4Date(day(5, 12)));
        assertEquals(0, dates.getStatus4Index(3));

        // Only day 1 has status 1, and only it goes: size 2, after which its date answers 0.
        dates.clearAllToDo();
        assertEquals(2, dates.getSize());
        assertEquals(0, dates.getStatus4Date(day(1, 7)));
    }

    @Test
    public void theSystemLanguageGivesTheContentLanguage() {
        assertEquals("br", Settings.getDefaultLangForSystemLang("pt"));
        assertEquals("cn", Settings.getDefaultLangForSystemLang("zh"));
        assertEquals("jp", Settings.getDefaultLangForSystemLang("ja"));
        assertEquals("de", Settings.getDefaultLangForSystemLang("de"));
        assertEquals("en", Settings.getDefaultLangForSystemLang("nl"));
    }
}
