/*
 * Checks TimeSpan as a signed tick count: each component takes the sign of the whole, factories
 * accept fractions, and addition sums ticks. It also checks that tryParse reads signed
 * day.hours:minutes:seconds.fraction text or a bare day count.
 */
package com.aspose.email.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeSpanTest {

    @Test
    public void componentsCarryTheSign() {
        TimeSpan t = new TimeSpan(1, 2, 3, 4, 5).negate();
        assertEquals(-1, t.getDays());
        assertEquals(-2, t.getHours());
        assertEquals(-3, t.getMinutes());
        assertEquals(-4, t.getSeconds());
        assertEquals(-5, t.getMilliseconds());
        // The sign comes first, days sit before a dot, and the fraction has seven digits: 5 ms is
        // 0050000.
        assertEquals("-1.02:03:04.0050000", t.toString());
        // 86,400,000 + 7,200,000 + 180,000 + 4,000 + 5 = 93,784,005 ms, negated.
        assertEquals(-93784005L, TimeSpan.toMilliseconds(t));
    }

    @Test
    public void totalsAndFactories() {
        assertEquals(90.0, TimeSpan.fromHours(1.5).getTotalMinutes(), 0.0);
        // 1.5 ms is 15,000 ticks, so fractions of a millisecond survive.
        assertEquals(15000L, TimeSpan.fromMilliseconds(1.5).getTicks());
        assertEquals(TimeSpan.fromMinutes(61), TimeSpan.op_Addition(new TimeSpan(1, 0, 0), new TimeSpan(0, 1, 0)));
    }

    @Test
    public void tryParseAcceptsDaysAndFractions() {
        TimeSpan[] out = new TimeSpan[1];
        assertTrue(TimeSpan.tryParse("-1.02:03:04.5", out));
        // .5 of a second is 5,000,000 ticks, so 4.5 s is 45,000,000 ticks.
        assertEquals(-(TimeSpan.TicksPerDay + 2 * TimeSpan.TicksPerHour + 3 * TimeSpan.TicksPerMinute + 45000000L), out[0].getTicks());
        // A bare number is taken as days.
        assertTrue(TimeSpan.tryParse("7", out));
        assertEquals(7.0, out[0].getTotalDays(), 0.0);
        // 25 is past the last hour, so parsing fails and the out slot is zeroed.
        assertFalse(TimeSpan.tryParse("25:00", out));
        assertEquals(0L, out[0].getTicks());
    }
}
