/*
 * Twelve grades, declared in order of falling percent band in FortuneFragment.
 */
package app.screens;

public enum FortuneLevel {
  DAEGIL, JUNGGIL, SOGIL, GIL, BANGIL, MALGIL,
  MALSOGIL,
  HYUNG, SOHYUNG, BANHYUNG, MALHYUNG, DAEHYUNG;
}
