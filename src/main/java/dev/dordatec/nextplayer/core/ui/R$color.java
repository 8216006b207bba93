/*
 * Maps color resource names to integer IDs that Android lookups such as Resources.getColor accept.
 * Names are md_theme_, then dark or light, then one of 47 roles, then optionally _highContrast or
 * _mediumContrast, so each theme holds 141 IDs. Within each theme the values rise by one in
 * character-code order of the names, where uppercase letters sort below '_' and '_' sorts below
 * lowercase letters, which often separates a role from its contrast variants. The fields are
 * static but not final, so Java does not treat them as compile-time constants: each use reads the
 * field, and switch case labels cannot use them.
 */
package dev.dordatec.nextplayer.core.ui;

public final class R$color {
  /**
   * Each light entry below holds its dark counterpart's value plus 0x8D (141). For example,
   * md_theme_dark_background 0x7f0602c8 maps to md_theme_light_background 0x7f060355, and the last
   * dark entry, 0x7f060354, maps to the last light one, 0x7f0603e1.
   */
  public static int md_theme_dark_background = 0x7f0602c8;

  public static int md_theme_dark_background_highContrast = 0x7f0602c9;

  public static int md_theme_dark_background_mediumContrast = 0x7f0602ca;

  /**
   * error sorts before errorContainer, and errorContainer's three IDs (0x7f0602cc to 0x7f0602ce)
   * come before error_highContrast at 0x7f0602cf because 'C' is below '_'. Adding one to error's
   * ID therefore gives errorContainer, not a contrast variant.
   */
  public static int md_theme_dark_error = 0x7f0602cb;

  public static int md_theme_dark_errorContainer = 0x7f0602cc;

  public static int md_theme_dark_errorContainer_highContrast = 0x7f0602cd;

  public static int md_theme_dark_errorContainer_mediumContrast = 0x7f0602ce;

  public static int md_theme_dark_error_highContrast = 0x7f0602cf;

  public static int md_theme_dark_error_mediumContrast = 0x7f0602d0;

  /**
   * No other name extends the three inverse roles, so each keeps base, highContrast and
   * mediumContrast in three consecutive IDs. For example, inverseOnSurface uses 0x7f0602d1,
   * 0x7f0602d2 and 0x7f0602d3; 'h' sorts before 'm', which puts highContrast first.
   */
  public static int md_theme_dark_inverseOnSurface = 0x7f0602d1;

  public static int md_theme_dark_inverseOnSurface_highContrast = 0x7f0602d2;

  public static int md_theme_dark_inverseOnSurface_mediumContrast = 0x7f0602d3;

  public static int md_theme_dark_inversePrimary = 0x7f0602d4;

  public static int md_theme_dark_inversePrimary_highContrast = 0x7f0602d5;

  public static int md_theme_dark_inversePrimary_mediumContrast = 0x7f0602d6;

  public static int md_theme_dark_inverseSurface = 0x7f0602d7;

  public static int md_theme_dark_inverseSurface_highContrast = 0x7f0602d8;

  public static int md_theme_dark_inverseSurface_mediumContrast = 0x7f0602d9;

  public static int md_theme_dark_onBackground = 0x7f0602da;

  public static int md_theme_dark_onBackground_highContrast = 0x7f0602db;

  public static int md_theme_dark_onBackground_mediumContrast = 0x7f0602dc;

  /**
   * The onError group spans six IDs, 0x7f0602dd to 0x7f0602e2: onError, then the onErrorContainer
   * trio, then onError's own highContrast and mediumContrast at 0x7f0602e1 and 0x7f0602e2.
   */
  public static int md_theme_dark_onError = 0x7f0602dd;

  public static int md_theme_dark_onErrorContainer = 0x7f0602de;

  public static int md_theme_dark_onErrorContainer_highContrast = 0x7f0602df;

  public static int md_theme_dark_onErrorContainer_mediumContrast = 0x7f0602e0;

  public static int md_theme_dark_onError_highContrast = 0x7f0602e1;

  public static int md_theme_dark_onError_mediumContrast = 0x7f0602e2;

  /**
   * The onPrimary group spans twelve IDs, 0x7f0602e3 to 0x7f0602ee. Because 'V' sorts below '_',
   * the onPrimaryFixedVariant trio (0x7f0602e8 to 0x7f0602ea) sits between onPrimaryFixed at
   * 0x7f0602e7 and its contrast variants at 0x7f0602eb and 0x7f0602ec.
   */
  public static int md_theme_dark_onPrimary = 0x7f0602e3;

  public static int md_theme_dark_onPrimaryContainer = 0x7f0602e4;

  public static int md_theme_dark_onPrimaryContainer_highContrast = 0x7f0602e5;

  public static int md_theme_dark_onPrimaryContainer_mediumContrast = 0x7f0602e6;

  /**
   * onPrimaryFixed's highContrast lies four IDs past it, 0x7f0602e7 to 0x7f0602eb. A contrast
   * variant has to be picked by field name, since the offset differs from role to role.
   */
  public static int md_theme_dark_onPrimaryFixed = 0x7f0602e7;

  public static int md_theme_dark_onPrimaryFixedVariant = 0x7f0602e8;

  public static int md_theme_dark_onPrimaryFixedVariant_highContrast = 0x7f0602e9;

  public static int md_theme_dark_onPrimaryFixedVariant_mediumContrast = 0x7f0602ea;

  public static int md_theme_dark_onPrimaryFixed_highContrast = 0x7f0602eb;

  public static int md_theme_dark_onPrimaryFixed_mediumContrast = 0x7f0602ec;

  public static int md_theme_dark_onPrimary_highContrast = 0x7f0602ed;

  public static int md_theme_dark_onPrimary_mediumContrast = 0x7f0602ee;

  /**
   * onSecondary repeats onPrimary's twelve-entry layout from 0x7f0602ef to 0x7f0602fa.
   * onSecondary_highContrast lands at 0x7f0602f9, ten IDs past the base.
   */
  public static int md_theme_dark_onSecondary = 0x7f0602ef;

  public static int md_theme_dark_onSecondaryContainer = 0x7f0602f0;

  public static int md_theme_dark_onSecondaryContainer_highContrast = 0x7f0602f1;

  public static int md_theme_dark_onSecondaryContainer_mediumContrast = 0x7f0602f2;

  public static int md_theme_dark_onSecondaryFixed = 0x7f0602f3;

  public static int md_theme_dark_onSecondaryFixedVariant = 0x7f0602f4;

  public static int md_theme_dark_onSecondaryFixedVariant_highContrast = 0x7f0602f5;

  public static int md_theme_dark_onSecondaryFixedVariant_mediumContrast = 0x7f0602f6;

  public static int md_theme_dark_onSecondaryFixed_highContrast = 0x7f0602f7;

  public static int md_theme_dark_onSecondaryFixed_mediumContrast = 0x7f0602f8;

  public static int md_theme_dark_onSecondary_highContrast = 0x7f0602f9;

  public static int md_theme_dark_onSecondary_mediumContrast = 0x7f0602fa;

  /**
   * onSurface covers six IDs, 0x7f0602fb to 0x7f060300: the base, the onSurfaceVariant trio, then
   * onSurface_highContrast and onSurface_mediumContrast.
   */
  public static int md_theme_dark_onSurface = 0x7f0602fb;

  public static int md_theme_dark_onSurfaceVariant = 0x7f0602fc;

  public static int md_theme_dark_onSurfaceVariant_highContrast = 0x7f0602fd;

  public static int md_theme_dark_onSurfaceVariant_mediumContrast = 0x7f0602fe;

  public static int md_theme_dark_onSurface_highContrast = 0x7f0602ff;

  public static int md_theme_dark_onSurface_mediumContrast = 0x7f060300;

  /**
   * onTertiary follows the same twelve-entry layout, from 0x7f060301 to 0x7f06030c.
   */
  public static int md_theme_dark_onTertiary = 0x7f060301;

  public static int md_theme_dark_onTertiaryContainer = 0x7f060302;

  public static int md_theme_dark_onTertiaryContainer_highContrast = 0x7f060303;

  public static int md_theme_dark_onTertiaryContainer_mediumContrast = 0x7f060304;

  public static int md_theme_dark_onTertiaryFixed = 0x7f060305;

  public static int md_theme_dark_onTertiaryFixedVariant = 0x7f060306;

  public static int md_theme_dark_onTertiaryFixedVariant_highContrast = 0x7f060307;

  public static int md_theme_dark_onTertiaryFixedVariant_mediumContrast = 0x7f060308;

  public static int md_theme_dark_onTertiaryFixed_highContrast = 0x7f060309;

  public static int md_theme_dark_onTertiaryFixed_mediumContrast = 0x7f06030a;

  public static int md_theme_dark_onTertiary_highContrast = 0x7f06030b;

  public static int md_theme_dark_onTertiary_mediumContrast = 0x7f06030c;

  /**
   * outline and outlineVariant share six IDs, 0x7f06030d to 0x7f060312, with outline's own two
   * variants last.
   */
  public static int md_theme_dark_outline = 0x7f06030d;

  public static int md_theme_dark_outlineVariant = 0x7f06030e;

  public static int md_theme_dark_outlineVariant_highContrast = 0x7f06030f;

  public static int md_theme_dark_outlineVariant_mediumContrast = 0x7f060310;

  public static int md_theme_dark_outline_highContrast = 0x7f060311;

  public static int md_theme_dark_outline_mediumContrast = 0x7f060312;

  /**
   * primary spans twelve IDs, 0x7f060313 to 0x7f06031e. Because 'D' sorts below '_', the
   * primaryFixedDim trio (0x7f060318 to 0x7f06031a) separates primaryFixed at 0x7f060317 from its
   * variants at 0x7f06031b and 0x7f06031c.
   */
  public static int md_theme_dark_primary = 0x7f060313;

  public static int md_theme_dark_primaryContainer = 0x7f060314;

  public static int md_theme_dark_primaryContainer_highContrast = 0x7f060315;

  public static int md_theme_dark_primaryContainer_mediumContrast = 0x7f060316;

  public static int md_theme_dark_primaryFixed = 0x7f060317;

  public static int md_theme_dark_primaryFixedDim = 0x7f060318;

  public static int md_theme_dark_primaryFixedDim_highContrast = 0x7f060319;

  public static int md_theme_dark_primaryFixedDim_mediumContrast = 0x7f06031a;

  public static int md_theme_dark_primaryFixed_highContrast = 0x7f06031b;

  public static int md_theme_dark_primaryFixed_mediumContrast = 0x7f06031c;

  public static int md_theme_dark_primary_highContrast = 0x7f06031d;

  public static int md_theme_dark_primary_mediumContrast = 0x7f06031e;

  /**
   * No other role name starts with scrim, so its three IDs, 0x7f06031f to 0x7f060321, are
   * consecutive.
   */
  public static int md_theme_dark_scrim = 0x7f06031f;

  public static int md_theme_dark_scrim_highContrast = 0x7f060320;

  public static int md_theme_dark_scrim_mediumContrast = 0x7f060321;

  /**
   * secondary copies primary's layout: twelve IDs from 0x7f060322 to 0x7f06032d, with the
   * secondaryFixedDim trio at 0x7f060327 to 0x7f060329.
   */
  public static int md_theme_dark_secondary = 0x7f060322;

  public static int md_theme_dark_secondaryContainer = 0x7f060323;

  public static int md_theme_dark_secondaryContainer_highContrast = 0x7f060324;

  public static int md_theme_dark_secondaryContainer_mediumContrast = 0x7f060325;

  public static int md_theme_dark_secondaryFixed = 0x7f060326;

  public static int md_theme_dark_secondaryFixedDim = 0x7f060327;

  public static int md_theme_dark_secondaryFixedDim_highContrast = 0x7f060328;

  public static int md_theme_dark_secondaryFixedDim_mediumContrast = 0x7f060329;

  public static int md_theme_dark_secondaryFixed_highContrast = 0x7f06032a;

  public static int md_theme_dark_secondaryFixed_mediumContrast = 0x7f06032b;

  public static int md_theme_dark_secondary_highContrast = 0x7f06032c;

  public static int md_theme_dark_secondary_mediumContrast = 0x7f06032d;

  /**
   * surface heads the largest group, 27 IDs from 0x7f06032e to 0x7f060348. surface_highContrast
   * sits at 0x7f060347, 25 IDs after the base, behind the eight longer role names that begin with
   * surface.
   */
  public static int md_theme_dark_surface = 0x7f06032e;

  public static int md_theme_dark_surfaceBright = 0x7f06032f;

  public static int md_theme_dark_surfaceBright_highContrast = 0x7f060330;

  public static int md_theme_dark_surfaceBright_mediumContrast = 0x7f060331;

  /**
   * surfaceContainer's own variants land at 0x7f06033f and 0x7f060340, after the twelve High,
   * Highest, Low and Lowest entries that begin at 0x7f060333, because 'H' and 'L' sort below '_'.
   */
  public static int md_theme_dark_surfaceContainer = 0x7f060332;

  /**
   * Here '_' (0x5F) sorts below 'e' (0x65), so surfaceContainerHigh keeps its variants at
   * 0x7f060334 and 0x7f060335, directly before surfaceContainerHighest at 0x7f060336. Low and
   * Lowest follow the same pattern from 0x7f060339.
   */
  public static int md_theme_dark_surfaceContainerHigh = 0x7f060333;

  public static int md_theme_dark_surfaceContainerHigh_highContrast = 0x7f060334;

  public static int md_theme_dark_surfaceContainerHigh_mediumContrast = 0x7f060335;

  /**
   * surfaceContainerHighest takes 0x7f060336 to 0x7f060338, so the High and Highest groups
   * together form six consecutive IDs.
   */
  public static int md_theme_dark_surfaceContainerHighest = 0x7f060336;

  public static int md_theme_dark_surfaceContainerHighest_highContrast = 0x7f060337;

  public static int md_theme_dark_surfaceContainerHighest_mediumContrast = 0x7f060338;

  public static int md_theme_dark_surfaceContainerLow = 0x7f060339;

  public static int md_theme_dark_surfaceContainerLow_highContrast = 0x7f06033a;

  public static int md_theme_dark_surfaceContainerLow_mediumContrast = 0x7f06033b;

  public static int md_theme_dark_surfaceContainerLowest = 0x7f06033c;

  public static int md_theme_dark_surfaceContainerLowest_highContrast = 0x7f06033d;

  public static int md_theme_dark_surfaceContainerLowest_mediumContrast = 0x7f06033e;

  public static int md_theme_dark_surfaceContainer_highContrast = 0x7f06033f;

  public static int md_theme_dark_surfaceContainer_mediumContrast = 0x7f060340;

  /**
   * surfaceDim and surfaceVariant each take three consecutive IDs, together 0x7f060341 to
   * 0x7f060346, ahead of surface's own two variants.
   */
  public static int md_theme_dark_surfaceDim = 0x7f060341;

  public static int md_theme_dark_surfaceDim_highContrast = 0x7f060342;

  public static int md_theme_dark_surfaceDim_mediumContrast = 0x7f060343;

  public static int md_theme_dark_surfaceVariant = 0x7f060344;

  public static int md_theme_dark_surfaceVariant_highContrast = 0x7f060345;

  public static int md_theme_dark_surfaceVariant_mediumContrast = 0x7f060346;

  public static int md_theme_dark_surface_highContrast = 0x7f060347;

  public static int md_theme_dark_surface_mediumContrast = 0x7f060348;

  /**
   * tertiary closes the dark block with the twelve-entry layout, 0x7f060349 to 0x7f060354.
   */
  public static int md_theme_dark_tertiary = 0x7f060349;

  public static int md_theme_dark_tertiaryContainer = 0x7f06034a;

  public static int md_theme_dark_tertiaryContainer_highContrast = 0x7f06034b;

  public static int md_theme_dark_tertiaryContainer_mediumContrast = 0x7f06034c;

  public static int md_theme_dark_tertiaryFixed = 0x7f06034d;

  public static int md_theme_dark_tertiaryFixedDim = 0x7f06034e;

  public static int md_theme_dark_tertiaryFixedDim_highContrast = 0x7f06034f;

  public static int md_theme_dark_tertiaryFixedDim_mediumContrast = 0x7f060350;

  public static int md_theme_dark_tertiaryFixed_highContrast = 0x7f060351;

  public static int md_theme_dark_tertiaryFixed_mediumContrast = 0x7f060352;

  public static int md_theme_dark_tertiary_highContrast = 0x7f060353;

  public static int md_theme_dark_tertiary_mediumContrast = 0x7f060354;

  /**
   * The light block starts at 0x7f060355, the value right after the last dark entry, and uses the
   * same 141 role and contrast names in the same order.
   */
  public static int md_theme_light_background = 0x7f060355;

  public static int md_theme_light_background_highContrast = 0x7f060356;

  public static int md_theme_light_background_mediumContrast = 0x7f060357;

  /**
   * Light error at 0x7f060358 is dark error 0x7f0602cb plus 0x8D. The same split by errorContainer
   * holds, so light error_highContrast is at 0x7f06035c.
   */
  public static int md_theme_light_error = 0x7f060358;

  public static int md_theme_light_errorContainer = 0x7f060359;

  public static int md_theme_light_errorContainer_highContrast = 0x7f06035a;

  public static int md_theme_light_errorContainer_mediumContrast = 0x7f06035b;

  public static int md_theme_light_error_highContrast = 0x7f06035c;

  public static int md_theme_light_error_mediumContrast = 0x7f06035d;

  public static int md_theme_light_inverseOnSurface = 0x7f06035e;

  public static int md_theme_light_inverseOnSurface_highContrast = 0x7f06035f;

  public static int md_theme_light_inverseOnSurface_mediumContrast = 0x7f060360;

  public static int md_theme_light_inversePrimary = 0x7f060361;

  public static int md_theme_light_inversePrimary_highContrast = 0x7f060362;

  public static int md_theme_light_inversePrimary_mediumContrast = 0x7f060363;

  public static int md_theme_light_inverseSurface = 0x7f060364;

  public static int md_theme_light_inverseSurface_highContrast = 0x7f060365;

  public static int md_theme_light_inverseSurface_mediumContrast = 0x7f060366;

  public static int md_theme_light_onBackground = 0x7f060367;

  public static int md_theme_light_onBackground_highContrast = 0x7f060368;

  public static int md_theme_light_onBackground_mediumContrast = 0x7f060369;

  public static int md_theme_light_onError = 0x7f06036a;

  public static int md_theme_light_onErrorContainer = 0x7f06036b;

  public static int md_theme_light_onErrorContainer_highContrast = 0x7f06036c;

  public static int md_theme_light_onErrorContainer_mediumContrast = 0x7f06036d;

  public static int md_theme_light_onError_highContrast = 0x7f06036e;

  public static int md_theme_light_onError_mediumContrast = 0x7f06036f;

  public static int md_theme_light_onPrimary = 0x7f060370;

  public static int md_theme_light_onPrimaryContainer = 0x7f060371;

  public static int md_theme_light_onPrimaryContainer_highContrast = 0x7f060372;

  public static int md_theme_light_onPrimaryContainer_mediumContrast = 0x7f060373;

  /**
   * Light onPrimaryFixed (0x7f060374) keeps the dark layout. Its highContrast is at 0x7f060378,
   * again separated from it by the onPrimaryFixedVariant trio.
   */
  public static int md_theme_light_onPrimaryFixed = 0x7f060374;

  public static int md_theme_light_onPrimaryFixedVariant = 0x7f060375;

  public static int md_theme_light_onPrimaryFixedVariant_highContrast = 0x7f060376;

  public static int md_theme_light_onPrimaryFixedVariant_mediumContrast = 0x7f060377;

  public static int md_theme_light_onPrimaryFixed_highContrast = 0x7f060378;

  public static int md_theme_light_onPrimaryFixed_mediumContrast = 0x7f060379;

  public static int md_theme_light_onPrimary_highContrast = 0x7f06037a;

  public static int md_theme_light_onPrimary_mediumContrast = 0x7f06037b;

  public static int md_theme_light_onSecondary = 0x7f06037c;

  public static int md_theme_light_onSecondaryContainer = 0x7f06037d;

  public static int md_theme_light_onSecondaryContainer_highContrast = 0x7f06037e;

  public static int md_theme_light_onSecondaryContainer_mediumContrast = 0x7f06037f;

  public static int md_theme_light_onSecondaryFixed = 0x7f060380;

  public static int md_theme_light_onSecondaryFixedVariant = 0x7f060381;

  public static int md_theme_light_onSecondaryFixedVariant_highContrast = 0x7f060382;

  public static int md_theme_light_onSecondaryFixedVariant_mediumContrast = 0x7f060383;

  public static int md_theme_light_onSecondaryFixed_highContrast = 0x7f060384;

  public static int md_theme_light_onSecondaryFixed_mediumContrast = 0x7f060385;

  public static int md_theme_light_onSecondary_highContrast = 0x7f060386;

  public static int md_theme_light_onSecondary_mediumContrast = 0x7f060387;

  public static int md_theme_light_onSurface = 0x7f060388;

  public static int md_theme_light_onSurfaceVariant = 0x7f060389;

  public static int md_theme_light_onSurfaceVariant_highContrast = 0x7f06038a;

  public static int md_theme_light_onSurfaceVariant_mediumContrast = 0x7f06038b;

  public static int md_theme_light_onSurface_highContrast = 0x7f06038c;

  public static int md_theme_light_onSurface_mediumContrast = 0x7f06038d;

  public static int md_theme_light_onTertiary = 0x7f06038e;

  public static int md_theme_light_onTertiaryContainer = 0x7f06038f;

  public static int md_theme_light_onTertiaryContainer_highContrast = 0x7f060390;

  public static int md_theme_light_onTertiaryContainer_mediumContrast = 0x7f060391;

  public static int md_theme_light_onTertiaryFixed = 0x7f060392;

  public static int md_theme_light_onTertiaryFixedVariant = 0x7f060393;

  public static int md_theme_light_onTertiaryFixedVariant_highContrast = 0x7f060394;

  public static int md_theme_light_onTertiaryFixedVariant_mediumContrast = 0x7f060395;

  public static int md_theme_light_onTertiaryFixed_highContrast = 0x7f060396;

  public static int md_theme_light_onTertiaryFixed_mediumContrast = 0x7f060397;

  public static int md_theme_light_onTertiary_highContrast = 0x7f060398;

  public static int md_theme_light_onTertiary_mediumContrast = 0x7f060399;

  public static int md_theme_light_outline = 0x7f06039a;

  public static int md_theme_light_outlineVariant = 0x7f06039b;

  public static int md_theme_light_outlineVariant_highContrast = 0x7f06039c;

  public static int md_theme_light_outlineVariant_mediumContrast = 0x7f06039d;

  public static int md_theme_light_outline_highContrast = 0x7f06039e;

  public static int md_theme_light_outline_mediumContrast = 0x7f06039f;

  /**
   * As a check of the +0x8D rule, md_theme_dark_primary 0x7f060313 plus 0x8D gives
   * md_theme_light_primary 0x7f0603a0.
   */
  public static int md_theme_light_primary = 0x7f0603a0;

  public static int md_theme_light_primaryContainer = 0x7f0603a1;

  public static int md_theme_light_primaryContainer_highContrast = 0x7f0603a2;

  public static int md_theme_light_primaryContainer_mediumContrast = 0x7f0603a3;

  public static int md_theme_light_primaryFixed = 0x7f0603a4;

  public static int md_theme_light_primaryFixedDim = 0x7f0603a5;

  public static int md_theme_light_primaryFixedDim_highContrast = 0x7f0603a6;

  public static int md_theme_light_primaryFixedDim_mediumContrast = 0x7f0603a7;

  public static int md_theme_light_primaryFixed_highContrast = 0x7f0603a8;

  public static int md_theme_light_primaryFixed_mediumContrast = 0x7f0603a9;

  public static int md_theme_light_primary_highContrast = 0x7f0603aa;

  public static int md_theme_light_primary_mediumContrast = 0x7f0603ab;

  public static int md_theme_light_scrim = 0x7f0603ac;

  public static int md_theme_light_scrim_highContrast = 0x7f0603ad;

  public static int md_theme_light_scrim_mediumContrast = 0x7f0603ae;

  public static int md_theme_light_secondary = 0x7f0603af;

  public static int md_theme_light_secondaryContainer = 0x7f0603b0;

  public static int md_theme_light_secondaryContainer_highContrast = 0x7f0603b1;

  public static int md_theme_light_secondaryContainer_mediumContrast = 0x7f0603b2;

  public static int md_theme_light_secondaryFixed = 0x7f0603b3;

  public static int md_theme_light_secondaryFixedDim = 0x7f0603b4;

  public static int md_theme_light_secondaryFixedDim_highContrast = 0x7f0603b5;

  public static int md_theme_light_secondaryFixedDim_mediumContrast = 0x7f0603b6;

  public static int md_theme_light_secondaryFixed_highContrast = 0x7f0603b7;

  public static int md_theme_light_secondaryFixed_mediumContrast = 0x7f0603b8;

  public static int md_theme_light_secondary_highContrast = 0x7f0603b9;

  public static int md_theme_light_secondary_mediumContrast = 0x7f0603ba;

  /**
   * Light surface at 0x7f0603bb again equals dark surface 0x7f06032e plus 0x8D, and its 27-entry
   * group ends at 0x7f0603d5.
   */
  public static int md_theme_light_surface = 0x7f0603bb;

  public static int md_theme_light_surfaceBright = 0x7f0603bc;

  public static int md_theme_light_surfaceBright_highContrast = 0x7f0603bd;

  public static int md_theme_light_surfaceBright_mediumContrast = 0x7f0603be;

  public static int md_theme_light_surfaceContainer = 0x7f0603bf;

  public static int md_theme_light_surfaceContainerHigh = 0x7f0603c0;

  public static int md_theme_light_surfaceContainerHigh_highContrast = 0x7f0603c1;

  public static int md_theme_light_surfaceContainerHigh_mediumContrast = 0x7f0603c2;

  public static int md_theme_light_surfaceContainerHighest = 0x7f0603c3;

  public static int md_theme_light_surfaceContainerHighest_highContrast = 0x7f0603c4;

  public static int md_theme_light_surfaceContainerHighest_mediumContrast = 0x7f0603c5;

  public static int md_theme_light_surfaceContainerLow = 0x7f0603c6;

  public static int md_theme_light_surfaceContainerLow_highContrast = 0x7f0603c7;

  public static int md_theme_light_surfaceContainerLow_mediumContrast = 0x7f0603c8;

  public static int md_theme_light_surfaceContainerLowest = 0x7f0603c9;

  public static int md_theme_light_surfaceContainerLowest_highContrast = 0x7f0603ca;

  public static int md_theme_light_surfaceContainerLowest_mediumContrast = 0x7f0603cb;

  public static int md_theme_light_surfaceContainer_highContrast = 0x7f0603cc;

  public static int md_theme_light_surfaceContainer_mediumContrast = 0x7f0603cd;

  /**
   * Light surfaceDim at 0x7f0603ce matches dark surfaceDim 0x7f060341 plus 0x8D.
   */
  public static int md_theme_light_surfaceDim = 0x7f0603ce;

  public static int md_theme_light_surfaceDim_highContrast = 0x7f0603cf;

  public static int md_theme_light_surfaceDim_mediumContrast = 0x7f0603d0;

  public static int md_theme_light_surfaceVariant = 0x7f0603d1;

  public static int md_theme_light_surfaceVariant_highContrast = 0x7f0603d2;

  public static int md_theme_light_surfaceVariant_mediumContrast = 0x7f0603d3;

  public static int md_theme_light_surface_highContrast = 0x7f0603d4;

  public static int md_theme_light_surface_mediumContrast = 0x7f0603d5;

  /**
   * Light tertiary (0x7f0603d6) through tertiary_mediumContrast (0x7f0603e1) end the light block.
   */
  public static int md_theme_light_tertiary = 0x7f0603d6;

  public static int md_theme_light_tertiaryContainer = 0x7f0603d7;

  public static int md_theme_light_tertiaryContainer_highContrast = 0x7f0603d8;

  public static int md_theme_light_tertiaryContainer_mediumContrast = 0x7f0603d9;

  public static int md_theme_light_tertiaryFixed = 0x7f0603da;

  public static int md_theme_light_tertiaryFixedDim = 0x7f0603db;

  public static int md_theme_light_tertiaryFixedDim_highContrast = 0x7f0603dc;

  public static int md_theme_light_tertiaryFixedDim_mediumContrast = 0x7f0603dd;

  public static int md_theme_light_tertiaryFixed_highContrast = 0x7f0603de;

  public static int md_theme_light_tertiaryFixed_mediumContrast = 0x7f0603df;

  public static int md_theme_light_tertiary_highContrast = 0x7f0603e0;

  public static int md_theme_light_tertiary_mediumContrast = 0x7f0603e1;

  /**
   * player_background jumps from the light block's last value 0x7f0603e1 to 0x7f06041c, so IDs
   * outside the md_theme_ names cannot be reached by counting on from that block.
   */
  public static int player_background = 0x7f06041c;

  /**
   * seed (0x7f06042d) and transparent_white_300 (0x7f060438) are likewise not consecutive with
   * player_background or with each other.
   */
  public static int seed = 0x7f06042d;

  public static int transparent_white_300 = 0x7f060438;

  /**
   * Private, so outside code cannot create an instance; callers read the static fields through the
   * class.
   */
  private R$color() {
  }
}
