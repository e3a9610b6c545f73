/*
 * Final class with no members, so it carries no state or behaviour.
 */
package jp.ralnofen.android.casinotown.slot;

public final class SlotEmpty {
}
