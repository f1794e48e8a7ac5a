/*
 * Stores the parts of a yearly date rule as given and turns them into a DateTime for a chosen
 * year. When the year text names that same year, toDateTime uses week as the day of the month.
 * Otherwise it finds the week-th occurrence of the named weekday in the month.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;

class RecurrenceRule3 {
   private int day;
   private String time;
   private short week;
   private short month;
   private String dayOfWeekName;
   private String timeOfDayText;


   public RecurrenceRule3(int day, String time, short week, short month, String dayOfWeekName, String timeOfDayText) {
      this.day = day;
      this.time = time;
      this.week = week;
      this.month = month;
      this.dayOfWeekName = dayOfWeekName;
      this.timeOfDayText = timeOfDayText;
   }

   public final int getDay() {
      return this.day;
   }

   public final String getTime() {
      return this.time;
   }

   public final short getWeek() {
      return this.week;
   }

   public final short getMonth() {
      return this.month;
   }

   public final String getDayOfWeekName() {
      return this.dayOfWeekName;
   }

   public final String getTimeOfDayText() {
      return this.timeOfDayText;
   }

   public final DateTime toDateTime(int year) {
      if(this.getWeek() != 0 && this.getMonth() != 0) {
         // The time text is parsed into timeOfDay through a one-element holder, and its hours,
         // minutes and seconds feed every DateTime built below.
         TimeSpan timeOfDay = new TimeSpan();
         TimeSpan[] holder = new TimeSpan[]{timeOfDay};
         TimeSpan.tryParse(this.getTime(), holder);
         holder[0].CloneTo(timeOfDay);
         if(!StringExtensions.isNullOrEmpty(this.getTimeOfDayText())) {
            int[] parsed = new int[]{0};
            boolean parsedOk = GenderFormatter.tryParse(this.getTimeOfDayText(), parsed);
            // A non-empty year text must parse and must equal the requested year, otherwise an
            // InvalidOperationException is raised; a parsed year of zero or less falls through to
            // the weekday search.
            boolean invalid = !parsedOk || parsed[0] != year;
            int parsedYear = parsed[0];
            if(invalid) {
               throw new InvalidOperationException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getTimeOfDayText()}));
            }

            if(parsedYear > 0) {
               return new DateTime(parsedYear, this.getMonth(), this.getWeek(), timeOfDay.getHours(), timeOfDay.getMinutes(), timeOfDay.getSeconds());
            }
         }

         // The search starts on the 1st of the month, and if dayOfWeekName is not a defined
         // DayOfWeek, that 1st is returned unchanged.
         DateTime date = new DateTime(year, this.getMonth(), 1, timeOfDay.getHours(), timeOfDay.getMinutes(), timeOfDay.getSeconds());
         if(com.aspose.email.system.Enum.isDefined(Bits.typeOf(DayOfWeek.class), this.getDayOfWeekName())) {
            int days = (int)com.aspose.email.system.Enum.parse(Bits.typeOf(DayOfWeek.class), this.getDayOfWeekName()) - date.getDayOfWeek();
            // The gap to the target weekday wraps into 0..6: if the 1st falls three weekdays after
            // the target, -3 becomes 4, so the first match is the 5th and week 2 lands on the
            // 12th.
            if(days < 0) {
               days += 7;
            }

            date.addDays(days + (this.getWeek() - 1) * 7).CloneTo(date);
            // A week number that runs past the end of the month steps back one week, which gives
            // the last such weekday in the month.
            if(date.getMonth() != this.getMonth()) {
               date.addDays(-7.0).CloneTo(date);
            }
         }

         return date;
      } else {
         throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      }
   }
}
