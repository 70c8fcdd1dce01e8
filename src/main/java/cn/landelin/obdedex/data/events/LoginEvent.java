/*
 * Carries no fields; subscribers react to the event type alone.
 */
package cn.landelin.obdedex.data.events;

public class LoginEvent {
}
