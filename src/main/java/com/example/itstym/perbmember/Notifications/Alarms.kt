/*
 * Alarms subclasses AlarmReceiver without adding or overriding any of its members.
 */
package com.example.itstym.perbmember.Notifications

import com.example.itstym.perbmember.Meal.AlarmReceiver

class Alarms: AlarmReceiver() {
}
