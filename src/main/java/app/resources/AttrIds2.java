/*
 * Holds fixed lookup data as public static final fields: several hundred named int constants whose
 * values lie between 0 and 73, and a long list of named int arrays whose elements fall in two
 * numeric bands, one near 16.8 million and one just above 2.13 billion. No method computes
 * anything. The JVM builds the arrays once when the class is initialized, and callers read every
 * field statically. Values cannot be worked out from names, because many constants share a value
 * and the numbering within name groups stops, skips and restarts, so a lookup has to read the
 * field itself.
 */
package app.resources;

/**
 * Declared final and given a private constructor, so the class can be neither subclassed nor
 * instantiated. Its fields are reached only through the class name, as in AttrIds2.ATTR_A0.
 */
public final class AttrIds2 {
      /**
       * A constant variable in the Java sense: the compiler copies the 8 into each class that
       * reads ATTR_A0. Editing the value here therefore reaches a caller only once that caller is
       * recompiled, and such a read does not run this class's static initializer.
       */
      public static final int ATTR_A0 = 8;

      /**
       * Holds the same 8 as ATTR_A0. Two names with equal values cannot both label cases of one
       * switch, because the compiler rejects the duplicate case. A map from value back to name
       * built over these fields keeps only one of them. The pairs ATTR_B0/ATTR_B1 through
       * ATTR_I0/ATTR_I1 repeat this at 9 through 16.
       */
      public static final int ATTR_A1 = 8;

      /**
       * Starts the names ending in 4, which do not climb by one per letter. ATTR_A4 is 16 while
       * ATTR_B4 is 19, and after ATTR_D4 at 21 the run restarts with ATTR_F4 at 0. Code that needs
       * ATTR_C4 must read that field rather than derive it from ATTR_A4.
       */
      public static final int ATTR_A4 = 16;

      public static final int ATTR_A6 = 12;

      public static final int ATTR_A8 = 3;

      public static final int ATTR_A9 = 23;

      /**
       * First of the 26 names ending in A, from ATTR_AA to ATTR_ZA, whose values rise by exactly
       * one per letter from 31 to 56. For example ATTR_QA, on the seventeenth letter, is 31 + 16 =
       * 47. This run has no gaps, unlike most other groups here.
       */
      public static final int ATTR_AA = 31;

      public static final int ATTR_B0 = 9;

      public static final int ATTR_B1 = 9;

      public static final int ATTR_B4 = 19;

      public static final int ATTR_B6 = 13;

      /**
       * Holds 0, a value it shares with many other fields such as ATTR_D5, ATTR_D7, ATTR_F4,
       * ATTR_G and ATTR_K0. A check like value == ATTR_B7 is therefore also true for each of
       * those.
       */
      public static final int ATTR_B7 = 0;

      /**
       * The names ending in 8 run 3, 4, 5, 6 for ATTR_A8 to ATTR_D8. They then restart at 0 with
       * ATTR_H8 and climb to 9 at ATTR_Q8, so ATTR_B8 equals ATTR_L8, both 4.
       */
      public static final int ATTR_B8 = 4;

      /**
       * ATTR_A9 to ATTR_D9 rise from 23 to 26. Then ATTR_F9 drops to 0 and the run climbs to
       * ATTR_P9 at 10, skips 11 to reach ATTR_Q9 at 12, and skips 13 to reach ATTR_R9 at 14.
       * ATTR_T9 and ATTR_V9 return to 0.
       */
      public static final int ATTR_B9 = 24;

      public static final int ATTR_BA = 32;

      public static final int ATTR_C0 = 10;

      public static final int ATTR_C1 = 10;

      public static final int ATTR_C4 = 20;

      /**
       * ATTR_A6 to ATTR_D6 hold 12 to 15. The later run ATTR_G6 to ATTR_Z6 covers 1 to 20 with one
       * step per letter, so ATTR_R6 at 12 and ATTR_T6 at 14 repeat the values of ATTR_A6 and
       * ATTR_C6.
       */
      public static final int ATTR_C6 = 14;

      public static final int ATTR_C8 = 5;

      public static final int ATTR_C9 = 25;

      public static final int ATTR_CA = 33;

      public static final int ATTR_D0 = 11;

      public static final int ATTR_D1 = 11;

      public static final int ATTR_D4 = 21;

      /**
       * Begins the names ending in 5, which restart at 0 several times: at ATTR_G5, ATTR_K5,
       * ATTR_O5 and ATTR_T5. The last run, ATTR_T5 to ATTR_X5, climbs one per letter to 4.
       */
      public static final int ATTR_D5 = 0;

      public static final int ATTR_D6 = 15;

      public static final int ATTR_D7 = 0;

      public static final int ATTR_D8 = 6;

      public static final int ATTR_D9 = 26;

      public static final int ATTR_DA = 34;

      public static final int ATTR_E0 = 12;

      public static final int ATTR_E1 = 12;

      public static final int ATTR_E3 = 3;

      public static final int ATTR_E5 = 1;

      public static final int ATTR_E7 = 1;

      public static final int ATTR_EA = 35;

      public static final int ATTR_F0 = 13;

      public static final int ATTR_F1 = 13;

      public static final int ATTR_F3 = 4;

      public static final int ATTR_F4 = 0;

      public static final int ATTR_F7 = 2;

      public static final int ATTR_F9 = 0;

      public static final int ATTR_FA = 36;

      /**
       * Single-letter names start here. ATTR_G to ATTR_Z hold 0 to 19 with one step per letter, so
       * ATTR_Z is 19 and ATTR_N, the eighth of them, is 7.
       */
      public static final int ATTR_G = 0;

      public static final int ATTR_G0 = 14;

      public static final int ATTR_G1 = 14;

      public static final int ATTR_G3 = 5;

      public static final int ATTR_G4 = 1;

      public static final int ATTR_G5 = 0;

      public static final int ATTR_G6 = 1;

      /**
       * The names ending in 7 climb one per letter from ATTR_D7 at 0 to ATTR_P7 at 12. They
       * restart at ATTR_R7 with 0 and jump to 3 at ATTR_S7. They end with a jump from ATTR_Y7 at
       * 11 to ATTR_Z7 at 16.
       */
      public static final int ATTR_G7 = 3;

      public static final int ATTR_G9 = 1;

      public static final int ATTR_GA = 37;

      public static final int ATTR_H = 1;

      public static final int ATTR_H0 = 15;

      public static final int ATTR_H1 = 15;

      public static final int ATTR_H4 = 2;

      public static final int ATTR_H5 = 1;

      public static final int ATTR_H6 = 2;

      public static final int ATTR_H7 = 4;

      public static final int ATTR_H8 = 0;

      public static final int ATTR_H9 = 2;

      public static final int ATTR_HA = 38;

      public static final int ATTR_I = 2;

      public static final int ATTR_I0 = 16;

      public static final int ATTR_I1 = 16;

      public static final int ATTR_I4 = 3;

      public static final int ATTR_I6 = 3;

      public static final int ATTR_I7 = 5;

      public static final int ATTR_I8 = 1;

      public static final int ATTR_I9 = 3;

      public static final int ATTR_IA = 39;

      public static final int ATTR_J = 3;

      /**
       * From ATTR_A1 at 8 to ATTR_Z1 at 33, the names ending in 1 rise by one per letter with no
       * gap. ATTR_J1, on the tenth letter, is therefore 8 + 9 = 17.
       */
      public static final int ATTR_J1 = 17;

      public static final int ATTR_J6 = 4;

      public static final int ATTR_J7 = 6;

      public static final int ATTR_J8 = 2;

      public static final int ATTR_J9 = 4;

      public static final int ATTR_JA = 40;

      public static final int ATTR_K = 4;

      /**
       * After ATTR_I0 at 16, the names ending in 0 restart: ATTR_K0 to ATTR_M0 hold 0 to 2.
       * ATTR_O0 restarts at 0 again and climbs to 11 at ATTR_Z0, so ATTR_K0 and ATTR_O0 hold the
       * same value.
       */
      public static final int ATTR_K0 = 0;

      public static final int ATTR_K1 = 18;

      public static final int ATTR_K4 = 1;

      public static final int ATTR_K5 = 0;

      public static final int ATTR_K6 = 5;

      public static final int ATTR_K7 = 7;

      public static final int ATTR_K8 = 3;

      public static final int ATTR_K9 = 5;

      public static final int ATTR_KA = 41;

      public static final int ATTR_L = 5;

      public static final int ATTR_L0 = 1;

      public static final int ATTR_L1 = 19;

      public static final int ATTR_L4 = 2;

      public static final int ATTR_L5 = 1;

      public static final int ATTR_L6 = 6;

      public static final int ATTR_L7 = 8;

      public static final int ATTR_L8 = 4;

      public static final int ATTR_L9 = 6;

      public static final int ATTR_LA = 42;

      public static final int ATTR_M = 6;

      public static final int ATTR_M0 = 2;

      public static final int ATTR_M1 = 20;

      public static final int ATTR_M4 = 3;

      public static final int ATTR_M5 = 2;

      public static final int ATTR_M6 = 7;

      public static final int ATTR_M7 = 9;

      public static final int ATTR_M8 = 5;

      public static final int ATTR_M9 = 7;

      public static final int ATTR_MA = 43;

      public static final int ATTR_N = 7;

      public static final int ATTR_N1 = 21;

      public static final int ATTR_N4 = 4;

      public static final int ATTR_N6 = 8;

      public static final int ATTR_N7 = 10;

      public static final int ATTR_N8 = 6;

      public static final int ATTR_N9 = 8;

      public static final int ATTR_NA = 44;

      public static final int ATTR_O = 8;

      public static final int ATTR_O0 = 0;

      public static final int ATTR_O1 = 22;

      /**
       * The unsuffixed names ending in 2 start here and do not rise evenly. ATTR_O2 is 0 and
       * ATTR_P2 is 2, and ATTR_Q2 to ATTR_T2 hold 3 to 6 before ATTR_V2 returns to 0.
       */
      public static final int ATTR_O2 = 0;

      public static final int ATTR_O4 = 5;

      public static final int ATTR_O5 = 0;

      public static final int ATTR_O6 = 9;

      public static final int ATTR_O7 = 11;

      public static final int ATTR_O8 = 7;

      public static final int ATTR_O9 = 9;

      public static final int ATTR_OA = 45;

      public static final int ATTR_P = 9;

      public static final int ATTR_P0 = 1;

      public static final int ATTR_P1 = 23;

      public static final int ATTR_P2 = 2;

      public static final int ATTR_P4 = 7;

      public static final int ATTR_P5 = 1;

      public static final int ATTR_P6 = 10;

      public static final int ATTR_P7 = 12;

      public static final int ATTR_P8 = 8;

      public static final int ATTR_P9 = 10;

      public static final int ATTR_PA = 46;

      public static final int ATTR_Q = 10;

      public static final int ATTR_Q0 = 2;

      public static final int ATTR_Q1 = 24;

      public static final int ATTR_Q2 = 3;

      /**
       * Names ending in 3 come in three runs. ATTR_E3 to ATTR_G3 hold 3 to 5, ATTR_Q3 to ATTR_S3
       * hold 0 to 2, and ATTR_V3 to ATTR_Z3 hold 0 to 4.
       */
      public static final int ATTR_Q3 = 0;

      public static final int ATTR_Q4 = 8;

      public static final int ATTR_Q5 = 2;

      public static final int ATTR_Q6 = 11;

      public static final int ATTR_Q8 = 9;

      public static final int ATTR_Q9 = 12;

      public static final int ATTR_QA = 47;

      public static final int ATTR_R = 11;

      public static final int ATTR_R0 = 3;

      public static final int ATTR_R1 = 25;

      public static final int ATTR_R2 = 4;

      public static final int ATTR_R3 = 1;

      public static final int ATTR_R4 = 9;

      public static final int ATTR_R6 = 12;

      public static final int ATTR_R7 = 0;

      public static final int ATTR_R9 = 14;

      public static final int ATTR_RA = 48;

      public static final int ATTR_S = 12;

      public static final int ATTR_S0 = 4;

      public static final int ATTR_S1 = 26;

      public static final int ATTR_S2 = 5;

      public static final int ATTR_S3 = 2;

      public static final int ATTR_S4 = 10;

      public static final int ATTR_S6 = 13;

      public static final int ATTR_S7 = 3;

      public static final int ATTR_SA = 49;

      public static final int ATTR_T = 13;

      public static final int ATTR_T0 = 5;

      public static final int ATTR_T1 = 27;

      public static final int ATTR_T2 = 6;

      public static final int ATTR_T5 = 0;

      public static final int ATTR_T6 = 14;

      public static final int ATTR_T7 = 4;

      public static final int ATTR_T9 = 0;

      public static final int ATTR_TA = 50;

      public static final int ATTR_U = 14;

      public static final int ATTR_U0 = 6;

      public static final int ATTR_U1 = 28;

      public static final int ATTR_U4 = 0;

      public static final int ATTR_U5 = 1;

      public static final int ATTR_U6 = 15;

      public static final int ATTR_U7 = 7;

      public static final int ATTR_UA = 51;

      public static final int ATTR_V = 15;

      public static final int ATTR_V0 = 7;

      public static final int ATTR_V1 = 29;

      public static final int ATTR_V2 = 0;

      public static final int ATTR_V3 = 0;

      public static final int ATTR_V4 = 1;

      public static final int ATTR_V5 = 2;

      public static final int ATTR_V6 = 16;

      public static final int ATTR_V7 = 8;

      public static final int ATTR_V9 = 0;

      public static final int ATTR_VA = 52;

      public static final int ATTR_W = 16;

      public static final int ATTR_W0 = 8;

      public static final int ATTR_W1 = 30;

      public static final int ATTR_W2 = 1;

      public static final int ATTR_W3 = 1;

      public static final int ATTR_W4 = 2;

      public static final int ATTR_W5 = 3;

      public static final int ATTR_W6 = 17;

      public static final int ATTR_W7 = 9;

      public static final int ATTR_W9 = 1;

      public static final int ATTR_WA = 53;

      public static final int ATTR_X = 17;

      public static final int ATTR_X0 = 9;

      public static final int ATTR_X1 = 31;

      public static final int ATTR_X3 = 2;

      public static final int ATTR_X4 = 3;

      public static final int ATTR_X5 = 4;

      public static final int ATTR_X6 = 18;

      public static final int ATTR_X7 = 10;

      public static final int ATTR_X9 = 2;

      public static final int ATTR_XA = 54;

      public static final int ATTR_Y = 18;

      public static final int ATTR_Y0 = 10;

      public static final int ATTR_Y1 = 32;

      public static final int ATTR_Y2 = 0;

      public static final int ATTR_Y3 = 3;

      public static final int ATTR_Y4 = 4;

      public static final int ATTR_Y6 = 19;

      public static final int ATTR_Y7 = 11;

      public static final int ATTR_Y9 = 3;

      public static final int ATTR_YA = 55;

      public static final int ATTR_Z = 19;

      public static final int ATTR_Z0 = 11;

      public static final int ATTR_Z1 = 33;

      public static final int ATTR_Z2 = 1;

      public static final int ATTR_Z3 = 4;

      public static final int ATTR_Z4 = 5;

      public static final int ATTR_Z6 = 20;

      public static final int ATTR_Z7 = 16;

      public static final int ATTR_Z8 = 0;

      public static final int ATTR_Z9 = 4;

      public static final int ATTR_ZA = 56;

      /**
       * Names with the _L suffix form their own groups, and their values overlap the unsuffixed
       * ones. ATTR_A0_L is 20, the same as ATTR_Z6, while ATTR_A0 is 8. Nothing in this class ties
       * ATTR_A0 to ATTR_A0_L beyond the shared letters.
       */
      public static final int ATTR_A0_L = 20;

      public static final int ATTR_A1_L = 12;

      /**
       * ATTR_A2_L to ATTR_D2_L hold 34 to 37. ATTR_E2_L then jumps to 39, and the run continues to
       * 41 at ATTR_G2_L. From ATTR_I2_L the group restarts at 0.
       */
      public static final int ATTR_A2_L = 34;

      /**
       * ATTR_A3_L to ATTR_K3_L rise by one from 2 to 12. ATTR_L3_L then skips to 15, and ATTR_M3_L
       * is 16.
       */
      public static final int ATTR_A3_L = 2;

      public static final int ATTR_A5_L = 6;

      public static final int ATTR_A7_L = 21;

      public static final int ATTR_A8_L = 17;

      public static final int ATTR_A9_L = 1;

      /**
       * The names ending in A_L, from ATTR_AA_L to ATTR_ZA_L, form a second unbroken run, 5 to 30.
       * For example ATTR_MA_L, on the thirteenth letter, is 5 + 12 = 17.
       */
      public static final int ATTR_AA_L = 5;

      /**
       * The names ending in B_L climb from 57 here to 61 at ATTR_EB_L, skip to 64 at ATTR_FB_L and
       * reach 73 at ATTR_OB_L, the largest int constant in the class. ATTR_QB_L to ATTR_SB_L then
       * restart at 0 to 2.
       */
      public static final int ATTR_AB_L = 57;

      public static final int ATTR_B0_L = 21;

      public static final int ATTR_B1_L = 13;

      public static final int ATTR_B2_L = 35;

      public static final int ATTR_B3_L = 3;

      public static final int ATTR_B5_L = 7;

      public static final int ATTR_B7_L = 22;

      /**
       * The names ending in 8_L climb unevenly: ATTR_A8_L is 17, this one 24 and ATTR_C8_L 27.
       * After that, ATTR_E8_L restarts at 0 and climbs one per letter to ATTR_N8_L at 9.
       */
      public static final int ATTR_B8_L = 24;

      public static final int ATTR_B9_L = 2;

      public static final int ATTR_BA_L = 6;

      public static final int ATTR_BB_L = 58;

      public static final int ATTR_C0_L = 22;

      public static final int ATTR_C1_L = 14;

      public static final int ATTR_C2_L = 36;

      public static final int ATTR_C3_L = 4;

      public static final int ATTR_C4_L = 0;

      public static final int ATTR_C5_L = 8;

      public static final int ATTR_C7_L = 23;

      public static final int ATTR_C8_L = 27;

      public static final int ATTR_CA_L = 7;

      public static final int ATTR_CB_L = 59;

      public static final int ATTR_D0_L = 23;

      public static final int ATTR_D1_L = 15;

      public static final int ATTR_D2_L = 37;

      public static final int ATTR_D3_L = 5;

      public static final int ATTR_D4_L = 1;

      public static final int ATTR_D5_L = 9;

      public static final int ATTR_D7_L = 24;

      public static final int ATTR_D9_L = 0;

      public static final int ATTR_DA_L = 8;

      public static final int ATTR_DB_L = 60;

      public static final int ATTR_E0_L = 24;

      public static final int ATTR_E1_L = 16;

      public static final int ATTR_E2_L = 39;

      public static final int ATTR_E3_L = 6;

      public static final int ATTR_E4_L = 2;

      public static final int ATTR_E7_L = 25;

      public static final int ATTR_E8_L = 0;

      /**
       * From ATTR_D9_L at 0, the names ending in 9_L rise one per letter to ATTR_Z9_L at 22.
       * ATTR_A9_L and ATTR_B9_L, at 1 and 2, sit outside that run and equal this field and
       * ATTR_F9_L.
       */
      public static final int ATTR_E9_L = 1;

      public static final int ATTR_EA_L = 9;

      public static final int ATTR_EB_L = 61;

      public static final int ATTR_F0_L = 25;

      public static final int ATTR_F1_L = 17;

      public static final int ATTR_F2_L = 40;

      public static final int ATTR_F3_L = 7;

      public static final int ATTR_F4_L = 3;

      public static final int ATTR_F5_L = 0;

      public static final int ATTR_F7_L = 26;

      public static final int ATTR_F8_L = 1;

      public static final int ATTR_F9_L = 2;

      public static final int ATTR_FA_L = 10;

      public static final int ATTR_FB_L = 64;

      public static final int ATTR_G0_L = 26;

      public static final int ATTR_G1_L = 18;

      public static final int ATTR_G2_L = 41;

      public static final int ATTR_G3_L = 8;

      public static final int ATTR_G4_L = 4;

      public static final int ATTR_G5_L = 1;

      public static final int ATTR_G7_L = 27;

      public static final int ATTR_G8_L = 2;

      public static final int ATTR_G9_L = 3;

      public static final int ATTR_GA_L = 11;

      public static final int ATTR_GB_L = 65;

      public static final int ATTR_H1_L = 19;

      public static final int ATTR_H3_L = 9;

      public static final int ATTR_H4_L = 5;

      public static final int ATTR_H5_L = 2;

      public static final int ATTR_H7_L = 28;

      public static final int ATTR_H8_L = 3;

      public static final int ATTR_H9_L = 4;

      public static final int ATTR_HA_L = 12;

      public static final int ATTR_HB_L = 66;

      public static final int ATTR_I0_L = 1;

      public static final int ATTR_I1_L = 20;

      public static final int ATTR_I2_L = 0;

      public static final int ATTR_I3_L = 10;

      public static final int ATTR_I4_L = 6;

      public static final int ATTR_I5_L = 3;

      public static final int ATTR_I6_L = 0;

      /**
       * The names ending in 7_L rise by one from ATTR_A7_L at 21 to ATTR_H7_L at 28. They then
       * skip to 31 here and continue to 35 at ATTR_M7_L.
       */
      public static final int ATTR_I7_L = 31;

      public static final int ATTR_I8_L = 4;

      public static final int ATTR_I9_L = 5;

      public static final int ATTR_IA_L = 13;

      public static final int ATTR_IB_L = 67;

      public static final int ATTR_J0_L = 2;

      public static final int ATTR_J1_L = 21;

      public static final int ATTR_J2_L = 1;

      public static final int ATTR_J3_L = 11;

      public static final int ATTR_J5_L = 4;

      public static final int ATTR_J6_L = 1;

      public static final int ATTR_J7_L = 32;

      public static final int ATTR_J8_L = 5;

      public static final int ATTR_J9_L = 6;

      public static final int ATTR_JA_L = 14;

      public static final int ATTR_JB_L = 68;

      public static final int ATTR_K0_L = 3;

      /**
       * ATTR_A1_L to ATTR_J1_L rise one per letter from 12 to 21. This field skips 22 and lands on
       * 23.
       */
      public static final int ATTR_K1_L = 23;

      public static final int ATTR_K2_L = 2;

      public static final int ATTR_K3_L = 12;

      public static final int ATTR_K4_L = 0;

      public static final int ATTR_K5_L = 5;

      public static final int ATTR_K6_L = 2;

      public static final int ATTR_K7_L = 33;

      public static final int ATTR_K8_L = 6;

      public static final int ATTR_K9_L = 7;

      public static final int ATTR_KA_L = 15;

      public static final int ATTR_KB_L = 69;

      /**
       * Single-letter names with _L run from here to ATTR_T_L at 0 to 8, then restart with
       * ATTR_W_L to ATTR_Y_L at 0 to 2. ATTR_L_L, ATTR_W_L and ATTR_G therefore all hold 0.
       */
      public static final int ATTR_L_L = 0;

      public static final int ATTR_L0_L = 4;

      public static final int ATTR_L2_L = 3;

      public static final int ATTR_L3_L = 15;

      public static final int ATTR_L4_L = 1;

      public static final int ATTR_L5_L = 6;

      public static final int ATTR_L6_L = 3;

      public static final int ATTR_L7_L = 34;

      public static final int ATTR_L8_L = 7;

      public static final int ATTR_L9_L = 8;

      public static final int ATTR_LA_L = 16;

      public static final int ATTR_LB_L = 70;

      public static final int ATTR_M_L = 1;

      public static final int ATTR_M0_L = 5;

      public static final int ATTR_M2_L = 4;

      public static final int ATTR_M3_L = 16;

      public static final int ATTR_M4_L = 2;

      public static final int ATTR_M5_L = 7;

      public static final int ATTR_M6_L = 4;

      public static final int ATTR_M7_L = 35;

      public static final int ATTR_M8_L = 8;

      public static final int ATTR_M9_L = 9;

      public static final int ATTR_MA_L = 17;

      public static final int ATTR_MB_L = 71;

      public static final int ATTR_N_L = 2;

      public static final int ATTR_N0_L = 6;

      public static final int ATTR_N2_L = 5;

      public static final int ATTR_N4_L = 3;

      public static final int ATTR_N5_L = 11;

      public static final int ATTR_N8_L = 9;

      public static final int ATTR_N9_L = 10;

      public static final int ATTR_NA_L = 18;

      public static final int ATTR_NB_L = 72;

      public static final int ATTR_O_L = 3;

      public static final int ATTR_O0_L = 7;

      public static final int ATTR_O1_L = 3;

      public static final int ATTR_O2_L = 6;

      public static final int ATTR_O3_L = 0;

      public static final int ATTR_O4_L = 4;

      public static final int ATTR_O5_L = 12;

      public static final int ATTR_O6_L = 0;

      public static final int ATTR_O9_L = 11;

      public static final int ATTR_OA_L = 19;

      public static final int ATTR_OB_L = 73;

      public static final int ATTR_P_L = 4;

      public static final int ATTR_P0_L = 8;

      public static final int ATTR_P4_L = 5;

      public static final int ATTR_P6_L = 1;

      public static final int ATTR_P8_L = 0;

      public static final int ATTR_P9_L = 12;

      public static final int ATTR_PA_L = 20;

      public static final int ATTR_Q_L = 5;

      public static final int ATTR_Q0_L = 9;

      public static final int ATTR_Q1_L = 0;

      public static final int ATTR_Q2_L = 0;

      public static final int ATTR_Q3_L = 0;

      public static final int ATTR_Q4_L = 6;

      public static final int ATTR_Q5_L = 0;

      public static final int ATTR_Q6_L = 2;

      public static final int ATTR_Q8_L = 1;

      public static final int ATTR_Q9_L = 13;

      public static final int ATTR_QA_L = 21;

      public static final int ATTR_QB_L = 0;

      public static final int ATTR_R_L = 6;

      public static final int ATTR_R2_L = 1;

      public static final int ATTR_R3_L = 1;

      public static final int ATTR_R4_L = 7;

      public static final int ATTR_R5_L = 1;

      public static final int ATTR_R6_L = 3;

      public static final int ATTR_R8_L = 2;

      public static final int ATTR_R9_L = 14;

      public static final int ATTR_RA_L = 22;

      public static final int ATTR_RB_L = 1;

      public static final int ATTR_S_L = 7;

      public static final int ATTR_S0_L = 0;

      public static final int ATTR_S2_L = 2;

      public static final int ATTR_S4_L = 8;

      public static final int ATTR_S5_L = 2;

      public static final int ATTR_S6_L = 4;

      public static final int ATTR_S8_L = 3;

      public static final int ATTR_S9_L = 15;

      public static final int ATTR_SA_L = 23;

      public static final int ATTR_SB_L = 2;

      public static final int ATTR_T_L = 8;

      public static final int ATTR_T0_L = 1;

      public static final int ATTR_T1_L = 0;

      public static final int ATTR_T4_L = 9;

      public static final int ATTR_T5_L = 3;

      public static final int ATTR_T6_L = 5;

      public static final int ATTR_T7_L = 0;

      public static final int ATTR_T8_L = 4;

      public static final int ATTR_T9_L = 16;

      public static final int ATTR_TA_L = 24;

      public static final int ATTR_U0_L = 2;

      public static final int ATTR_U1_L = 1;

      public static final int ATTR_U2_L = 0;

      public static final int ATTR_U4_L = 10;

      public static final int ATTR_U5_L = 4;

      public static final int ATTR_U6_L = 6;

      public static final int ATTR_U8_L = 5;

      public static final int ATTR_U9_L = 17;

      public static final int ATTR_UA_L = 25;

      public static final int ATTR_V0_L = 3;

      public static final int ATTR_V1_L = 3;

      public static final int ATTR_V2_L = 1;

      public static final int ATTR_V3_L = 0;

      public static final int ATTR_V4_L = 11;

      public static final int ATTR_V5_L = 6;

      public static final int ATTR_V6_L = 7;

      public static final int ATTR_V8_L = 6;

      public static final int ATTR_V9_L = 18;

      public static final int ATTR_VA_L = 26;

      public static final int ATTR_W_L = 0;

      public static final int ATTR_W0_L = 4;

      public static final int ATTR_W1_L = 4;

      public static final int ATTR_W3_L = 1;

      public static final int ATTR_W4_L = 12;

      public static final int ATTR_W5_L = 7;

      public static final int ATTR_W6_L = 8;

      public static final int ATTR_W8_L = 9;

      public static final int ATTR_W9_L = 19;

      public static final int ATTR_WA_L = 27;

      public static final int ATTR_X_L = 1;

      public static final int ATTR_X0_L = 5;

      public static final int ATTR_X1_L = 5;

      public static final int ATTR_X2_L = 0;

      public static final int ATTR_X3_L = 2;

      public static final int ATTR_X4_L = 13;

      public static final int ATTR_X5_L = 8;

      public static final int ATTR_X6_L = 9;

      public static final int ATTR_X7_L = 0;

      public static final int ATTR_X8_L = 10;

      public static final int ATTR_X9_L = 20;

      public static final int ATTR_XA_L = 28;

      public static final int ATTR_Y_L = 2;

      public static final int ATTR_Y0_L = 6;

      public static final int ATTR_Y1_L = 6;

      public static final int ATTR_Y2_L = 1;

      public static final int ATTR_Y4_L = 14;

      public static final int ATTR_Y5_L = 9;

      public static final int ATTR_Y6_L = 10;

      public static final int ATTR_Y9_L = 21;

      public static final int ATTR_YA_L = 29;

      public static final int ATTR_Z0_L = 7;

      public static final int ATTR_Z1_L = 7;

      public static final int ATTR_Z2_L = 2;

      public static final int ATTR_Z4_L = 15;

      public static final int ATTR_Z5_L = 10;

      public static final int ATTR_Z6_L = 11;

      public static final int ATTR_Z7_L = 0;

      public static final int ATTR_Z8_L = 2;

      public static final int ATTR_Z9_L = 22;

      public static final int ATTR_ZA_L = 30;

      /**
       * Holds 29 ascending ints, so valid indexes run from 0 to 28, and index 29 throws
       * ArrayIndexOutOfBoundsException. Unlike the int constants, an array field is not inlined.
       * Reading it loads this class and runs its static initializer, which builds every array here
       * at once.
       */
      public static final int[] STYLEABLE_A_L = { 2130968669, 2130968676, 2130968677, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130969034, 2130969069, 2130969073, 2130969113, 2130969275, 2130969283, 2130969291, 2130969292, 2130969297, 2130969320, 2130969348, 2130969493, 2130969764, 2130969828, 2130969847, 2130969848, 2130970126, 2130970130, 2130970281, 2130970295 };

      /**
       * A one-element array, so only index 0 is valid. Its value, 16842931, is also the first
       * element of STYLEABLE_J2, STYLEABLE_O3 and STYLEABLE_F6.
       */
      public static final int[] STYLEABLE_B_L = { 16842931 };

      /**
       * One element, 16843071, which also appears inside larger arrays such as STYLEABLE_N1_L,
       * STYLEABLE_E2 and STYLEABLE_U9. Each array holds its own copy, so a change here does not
       * carry over to them.
       */
      public static final int[] STYLEABLE_C_L = { 16843071 };

      /**
       * Empty: its length is 0, a loop over it runs no iterations, and any index throws
       * ArrayIndexOutOfBoundsException. The empty braces still create an array object distinct
       * from STYLEABLE_Z_L, which is also empty. The final modifier on these fields fixes only the
       * reference, so every reader of a field shares one array and sees its elements as they
       * stand.
       */
      public static final int[] STYLEABLE_D_L = { };

      /**
       * Six ascending ints. Five of them also occur in STYLEABLE_A_L, while 2130968857 does not,
       * so this array is not a subset of that one.
       */
      public static final int[] STYLEABLE_E_L = { 2130968669, 2130968676, 2130968857, 2130969275, 2130970130, 2130970295 };

      public static final int[] STYLEABLE_F_L = { 2130969155, 2130969327 };

      public static final int[] STYLEABLE_G_L = { 16842994, 2130968746, 2130968749, 2130969481, 2130969482, 2130969759, 2130970009, 2130970020 };

      /**
       * Holds the same six values, in the same order, as STYLEABLE_T8, but the two initializers
       * build separate arrays. A write into one leaves the other unchanged, and == between them is
       * false while Arrays.equals returns true.
       */
      public static final int[] STYLEABLE_H_L = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

      /**
       * Two ints. Its second, 16843161, is the only element of STYLEABLE_U8 and the first of
       * STYLEABLE_J_L.
       */
      public static final int[] STYLEABLE_I_L = { 16842960, 16843161 };

      public static final int[] STYLEABLE_J_L = { 16843161, 16843849, 16843850, 16843851 };

      /**
       * Nine ascending ints: three from the lower band, then six from the upper, so indexes 0 to 2
       * hold the smaller values.
       */
      public static final int[] STYLEABLE_K_L = { 16842964, 16843919, 16844096, 2130969113, 2130969156, 2130969470, 2130969471, 2130969472, 2130970108 };

      public static final int[] STYLEABLE_U_L = { 2130970099, 2130970100, 2130970104, 2130970105 };

      public static final int[] STYLEABLE_V_L = { 2130969464, 2130969465, 2130969466 };

      public static final int[] STYLEABLE_Z_L = { };

      /**
       * Four ints whose last two, 2130970278 and 2130970279, are consecutive. Likewise the last
       * three of STYLEABLE_B are the consecutive values 2130970271 to 2130970273.
       */
      public static final int[] STYLEABLE_A = { 16843033, 2130970083, 2130970278, 2130970279 };

      public static final int[] STYLEABLE_B = { 16843074, 2130970271, 2130970272, 2130970273 };

      /**
       * Seven ints: 16842804, then the four consecutive values 16843117 to 16843120, then 16843666
       * and 16843667. Index 6 is the last valid one.
       */
      public static final int[] STYLEABLE_C = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

      /**
       * Holds 22 ints, indexes 0 to 21. It ends with the same four values that end STYLEABLE_E9:
       * 2130969239, 2130969249, 2130970182 and 2130970240.
       */
      public static final int[] STYLEABLE_D = { 16842804, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130969089, 2130969090, 2130969091, 2130969093, 2130969096, 2130969097, 2130969098, 2130969099, 2130969118, 2130969194, 2130969239, 2130969249, 2130969379, 2130969474, 2130970182, 2130970240 };

      /**
       * After two lower-band values, it lists upper-band values in long near-consecutive stretches
       * from 2130968579. There are single gaps such as the missing 2130968592 between 2130968591
       * and 2130968593, and that value appears in STYLEABLE_Z5 instead.
       */
      public static final int[] STYLEABLE_E = { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624, 2130968660, 2130968717, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968751, 2130968752, 2130968796, 2130968807, 2130968870, 2130968871, 2130968872, 2130968874, 2130968875, 2130968876, 2130968877, 2130968902, 2130968904, 2130968926, 2130968960, 2130969057, 2130969062, 2130969063, 2130969078, 2130969083, 2130969104, 2130969105, 2130969109, 2130969110, 2130969112, 2130969291, 2130969312, 2130969477, 2130969478, 2130969479, 2130969480, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969798, 2130969799, 2130969800, 2130969827, 2130969829, 2130969855, 2130969858, 2130969859, 2130969860, 2130969945, 2130969950, 2130969952, 2130969953, 2130970071, 2130970072, 2130970143, 2130970206, 2130970208, 2130970209, 2130970210, 2130970212, 2130970213, 2130970214, 2130970215, 2130970227, 2130970228, 2130970299, 2130970300, 2130970302, 2130970303, 2130970388, 2130970404, 2130970405, 2130970406, 2130970407, 2130970408, 2130970409, 2130970410, 2130970411, 2130970412, 2130970413 };

      /**
       * Holds 27 ints, so indexes run from 0 to 26. The value 2130968685 is absent between
       * 2130968684 and 2130968686, so from index 7 on, each element is one place earlier than in a
       * gap-free run.
       */
      public static final int[] STYLEABLE_F = { 2130968658, 2130968670, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130969294, 2130969295, 2130969378, 2130969684, 2130969691, 2130969772, 2130969774, 2130970386, 2130970387 };

      public static final int[] STYLEABLE_H0_L = { 16843065, 2130969280, 2130969321, 2130969326, 2130969703, 2130969995, 2130969997, 2130970312, 2130970315, 2130970322 };

      /**
       * Holds 17 ints, with a block of seven consecutive values, 2130969178 to 2130969184, at
       * indexes 3 to 9.
       */
      public static final int[] STYLEABLE_R0_L = { 2130968619, 2130968678, 2130969113, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969284, 2130969696, 2130969763, 2130969790, 2130969792, 2130969793, 2130969873 };

      public static final int[] STYLEABLE_J0 = { 16843072, 2130968933, 2130969342, 2130969961, 2130969969 };

      /**
       * Holds 24 ints, indexes 0 to 23. It shares 2130968678 with STYLEABLE_R0_L and STYLEABLE_X2,
       * and ends its upper-band run with the pair 2130969961 and 2130969969 followed by
       * 2130969994.
       */
      public static final int[] STYLEABLE_N0 = { 16843039, 16843040, 16843840, 2130968678, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130969257, 2130969630, 2130969631, 2130969632, 2130969790, 2130969792, 2130969793, 2130969797, 2130969961, 2130969969, 2130969994 };

      public static final int[] STYLEABLE_L1_L = { 2130968630 };

      public static final int[] STYLEABLE_M1_L = { 2130969854, 2130969992 };

      public static final int[] STYLEABLE_N1_L = { 16843071, 16843072, 2130968771, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777, 2130968951, 2130968952, 2130968954, 2130968955, 2130968957 };

      /**
       * Eleven consecutive values, 2130968779 to 2130968789, so the element at index i equals
       * 2130968779 + i. For example, index 10 holds 2130968789.
       */
      public static final int[] STYLEABLE_P1_L = { 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789 };

      public static final int[] STYLEABLE_R1_L = { 16843016, 2130968793, 2130968794, 2130968795 };

      /**
       * Holds 42 ascending ints: the first seven from the lower band, from 16842804 to 16843237,
       * and the remaining 35 from the upper band.
       */
      public static final int[] STYLEABLE_S1_L = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968799, 2130968800, 2130968804, 2130968805, 2130968808, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968823, 2130968824, 2130968825, 2130968827, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130969137, 2130969281, 2130969298, 2130969304, 2130969878, 2130969961, 2130969969, 2130970004, 2130970230, 2130970246 };

      public static final int[] STYLEABLE_H2_L = { 2130968798, 2130968819, 2130968820, 2130968821, 2130969956, 2130970021, 2130970024 };

      public static final int[] STYLEABLE_P2_L = { 2130969322, 2130969324, 2130969325 };

      public static final int[] STYLEABLE_T2_L = { 2130968846, 2130968849 };

      public static final int[] STYLEABLE_W2_L = { 2130968847, 2130969662, 2130969957 };

      /**
       * Holds 24 ints, all from the upper band, including the eight consecutive values 2130969158
       * to 2130969165 at indexes 4 to 11.
       */
      public static final int[] STYLEABLE_A2 = { 2130968861, 2130968862, 2130968863, 2130968958, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969177, 2130969251, 2130969689, 2130969939, 2130969941, 2130970109, 2130970281, 2130970283, 2130970284, 2130970291, 2130970294, 2130970298 };

      public static final int[] STYLEABLE_B2 = { 2130969394, 2130969395 };

      public static final int[] STYLEABLE_C2 = { 16843173, 16843551, 16844359, 2130968634, 2130969373 };

      public static final int[] STYLEABLE_D2 = { 16843015, 2130968743, 2130968753, 2130968754 };

      /**
       * Shares most of its contents with STYLEABLE_F2, STYLEABLE_H2 and STYLEABLE_M3, including
       * the long run from 2130969396 upward, but the arrays are not equal. This one has 2130969414
       * and 2130969437, which STYLEABLE_H2 lacks, and editing one array does not change the
       * others.
       */
      public static final int[] STYLEABLE_E2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639, 2130968642, 2130968698, 2130968699, 2130968700, 2130968791, 2130968940, 2130968941, 2130969088, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969271, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969457, 2130969468, 2130969753, 2130969754, 2130969806, 2130969814, 2130969820, 2130969849, 2130969850, 2130969851, 2130970325, 2130970327, 2130970329, 2130970393 };

      public static final int[] STYLEABLE_F2 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968698, 2130968699, 2130968700, 2130968791, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968937, 2130968940, 2130968941, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969271, 2130969387, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969457, 2130969462, 2130969468 };

      public static final int[] STYLEABLE_G2 = { 2130968943, 2130969819 };

      /**
       * Matches STYLEABLE_E2 for its first 13 elements, then adds 16843189 and 16843190 and later
       * omits 2130969414 and 2130969437. From index 13 on, the same value therefore sits at
       * different indexes in the two arrays: index 13 holds 16843189 here but 16843551 there.
       */
      public static final int[] STYLEABLE_H2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968639, 2130968642, 2130968698, 2130968699, 2130968700, 2130968791, 2130968936, 2130968940, 2130968941, 2130969055, 2130969088, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969271, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969438, 2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969457, 2130969468, 2130969753, 2130969754, 2130969806, 2130969814, 2130969820, 2130969851, 2130970097, 2130970327, 2130970329 };

      public static final int[] STYLEABLE_I2 = { 2130969372, 2130970107 };

      public static final int[] STYLEABLE_J2 = { 16842931, 2130969391, 2130969392, 2130969393, 2130969442, 2130969455, 2130969456 };

      public static final int[] STYLEABLE_K2 = { 2130968650, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969035, 2130969036, 2130969037, 2130969699 };

      public static final int[] STYLEABLE_L2 = { 2130968648, 2130968649, 2130968697, 2130968869, 2130969095, 2130969256, 2130970070, 2130970252 };

      public static final int[] STYLEABLE_M2 = { 2130969113 };

      public static final int[] STYLEABLE_N2 = { 2130968860, 2130969113, 2130969166, 2130969167, 2130969281, 2130970004, 2130970013 };

      public static final int[] STYLEABLE_U2 = { 2130968701, 2130968702 };

      public static final int[] STYLEABLE_X2 = { 16842766, 2130968678, 2130968679, 2130968716, 2130969113, 2130969137, 2130969185, 2130969186, 2130969281, 2130969296, 2130969686, 2130969845, 2130969878, 2130969961, 2130969969, 2130970004, 2130970354 };

      public static final int[] STYLEABLE_N3_L = { 2130968701 };

      public static final int[] STYLEABLE_P3_L = { 2130969359, 2130969475 };

      /**
       * Eight consecutive values, 2130969240 to 2130969247, so index i holds 2130969240 + i.
       */
      public static final int[] STYLEABLE_S3_L = { 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247 };

      public static final int[] STYLEABLE_T3_L = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969238, 2130969248, 2130969249, 2130969250, 2130970337 };

      public static final int[] STYLEABLE_U3_L = { 16843017, 16843264, 2130969253 };

      /**
       * Three ints. STYLEABLE_Z3_L is this array without its middle element, so 16842961 sits at
       * index 2 here but at index 1 there.
       */
      public static final int[] STYLEABLE_Y3_L = { 16842755, 16842960, 16842961 };

      public static final int[] STYLEABLE_Z3_L = { 16842755, 16842961 };

      public static final int[] STYLEABLE_A3 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

      public static final int[] STYLEABLE_B3 = { 16843173, 16844052 };

      public static final int[] STYLEABLE_C3 = { 2130968636, 2130968713, 2130968737, 2130968959, 2130969022, 2130969313, 2130969314, 2130969315, 2130969316, 2130969785, 2130969880, 2130969881, 2130969917, 2130970395 };

      public static final int[] STYLEABLE_D3 = { 2130969630, 2130969631, 2130969632, 2130969790, 2130969792, 2130969793, 2130969795, 2130969797 };

      /**
       * Holds 19 ints: the ten consecutive values 16843551 to 16843560, then 16843770 and
       * 16843840, then seven from the upper band.
       */
      public static final int[] STYLEABLE_H3 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969027, 2130969255, 2130969753, 2130969755, 2130970325, 2130970327, 2130970329 };

      /**
       * Holds 21 ints whose first sixteen match STYLEABLE_K3 element for element. The two differ
       * only in the last five, which here are 2130970398 to 2130970402 and there 2130970397 to
       * 2130970401, so index 16 holds 2130970398 here and 2130970397 there.
       */
      public static final int[] STYLEABLE_I3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969027, 2130969255, 2130969753, 2130969755, 2130970327, 2130970329, 2130970398, 2130970399, 2130970400, 2130970401, 2130970402 };

      public static final int[] STYLEABLE_J3 = { 2130969027, 2130969088, 2130969255, 2130969370, 2130969755, 2130969806, 2130969808, 2130969809, 2130969810, 2130969811, 2130970025, 2130970327 };

      public static final int[] STYLEABLE_K3 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969027, 2130969255, 2130969753, 2130969755, 2130970327, 2130970329, 2130970397, 2130970398, 2130970399, 2130970400, 2130970401 };

      public static final int[] STYLEABLE_L3 = { 2130969255, 2130969755, 2130969756, 2130969757, 2130969775, 2130969777, 2130969778, 2130970331, 2130970332, 2130970333, 2130970390, 2130970391, 2130970392 };

      /**
       * Shares the long run from 2130969396 with STYLEABLE_E2 but skips 2130969430, going from
       * 2130969429 straight to 2130969431. It also has none of the 16843551 to 16843560 values
       * that STYLEABLE_E2 carries.
       */
      public static final int[] STYLEABLE_M3 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968698, 2130968699, 2130968700, 2130968791, 2130968940, 2130968941, 2130969271, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969457, 2130969468, 2130969685, 2130969693, 2130969702, 2130969706 };

      public static final int[] STYLEABLE_N3 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969073, 2130969081, 2130969694, 2130970001 };

      public static final int[] STYLEABLE_O3 = { 16842931, 16842996, 16842997, 16843137 };

      public static final int[] STYLEABLE_P3 = { 2130969319, 2130969323, 2130970321 };

      public static final int[] STYLEABLE_T3 = { 16843436, 16843437 };

      public static final int[] STYLEABLE_U3 = { 2130968671, 2130968672, 2130968673, 2130968674, 2130968678 };

      /**
       * Six consecutive values from 2130969634, at indexes 0 to 5. STYLEABLE_B6_L has the same
       * shape, starting at 2130969707.
       */
      public static final int[] STYLEABLE_A4_L = { 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639 };

      public static final int[] STYLEABLE_B4_L = { 16843296, 16843916, 2130969103, 2130970016, 2130970017, 2130970018, 2130970019 };

      public static final int[] STYLEABLE_J4_L = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968678, 2130968679, 2130968969, 2130969113, 2130969297, 2130969299, 2130969300, 2130969301, 2130969305, 2130969306, 2130969878, 2130969961, 2130969969, 2130970117, 2130970118, 2130970297 };

      public static final int[] STYLEABLE_E4 = { 16842766, 2130968797, 2130969956, 2130970024 };

      public static final int[] STYLEABLE_J4 = { 16843277, 2130968678, 2130969041, 2130969042, 2130969043, 2130969044, 2130969770, 2130969856, 2130970414, 2130970415, 2130970416 };

      public static final int[] STYLEABLE_T4 = { 16843191, 16843192, 16843193, 16843194, 2130969340, 2130969352, 2130969353, 2130969360, 2130969361, 2130969366 };

      public static final int[] STYLEABLE_E5_L = { 16843237, 2130968774, 2130968799, 2130968801, 2130968802, 2130968803, 2130968804, 2130969878, 2130969961, 2130969969, 2130970101, 2130970117, 2130970118 };

      public static final int[] STYLEABLE_P5_L = { 16843015, 2130968743, 2130968745, 2130968747, 2130968748, 2130968753, 2130968790, 2130968806, 2130969141, 2130969148, 2130970356 };

      public static final int[] STYLEABLE_A5 = { 2130970102, 2130970103 };

      public static final int[] STYLEABLE_B5 = { 2130969074, 2130969079, 2130969080, 2130969082, 2130969380 };

      public static final int[] STYLEABLE_C5 = { 2130968753, 2130970356 };

      /**
       * Holds just the pair 2130969961 and 2130969969. The same pair recurs as adjacent elements
       * inside many larger arrays, such as STYLEABLE_N0, STYLEABLE_X2, STYLEABLE_E6 and
       * STYLEABLE_U9, each a separate copy.
       */
      public static final int[] STYLEABLE_F5 = { 2130969961, 2130969969 };

      public static final int[] STYLEABLE_I5 = { 2130970256, 2130970257, 2130970258, 2130970259, 2130970316, 2130970317, 2130970318 };

      /**
       * Differs from STYLEABLE_N5 only in its first element, 16843958 here against 16842804 there.
       * Both end with 16844159 and 2130969474.
       */
      public static final int[] STYLEABLE_J5 = { 16843958, 16844159, 2130969474 };

      public static final int[] STYLEABLE_N5 = { 16842804, 16844159, 2130969474 };

      public static final int[] STYLEABLE_R5 = { 2130968678, 2130968848, 2130969371 };

      public static final int[] STYLEABLE_S5 = { 2130969494, 2130969496, 2130969763, 2130970127, 2130970282 };

      /**
       * Six lower-band ints. STYLEABLE_Z5 contains the first five of them but has 16843233 where
       * this array has 16843232, so this array is not contained in that one.
       */
      public static final int[] STYLEABLE_Y5 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

      public static final int[] STYLEABLE_Z5 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968635, 2130968944, 2130969305, 2130969306, 2130969773, 2130969996, 2130970305 };

      public static final int[] STYLEABLE_A6_L = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969844, 2130970120 };

      public static final int[] STYLEABLE_B6_L = { 2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712 };

      public static final int[] STYLEABLE_C6_L = { 2130968639, 2130968642, 2130969088, 2130969752, 2130969754, 2130969806, 2130969849, 2130969850, 2130969851, 2130970327 };

      public static final int[] STYLEABLE_D6_L = { 2130969776, 2130969779 };

      public static final int[] STYLEABLE_E6_L = { 2130968645, 2130969024, 2130969387, 2130969713, 2130969753, 2130970006 };

      public static final int[] STYLEABLE_F6_L = { 2130969045, 2130969388 };

      public static final int[] STYLEABLE_G6_L = { 2130970178, 2130970179, 2130970180 };

      public static final int[] STYLEABLE_H6_L = { 16843093, 16843097, 16843173, 2130969629, 2130969961 };

      public static final int[] STYLEABLE_N6_L = { 2130968615, 2130968678, 2130969113, 2130969338, 2130969339, 2130969344, 2130969345, 2130969349, 2130969350, 2130969351, 2130969363, 2130969364, 2130969365, 2130969366, 2130969376, 2130969695 };

      public static final int[] STYLEABLE_E6 = { 2130969274, 2130969347, 2130969697, 2130969790, 2130969795, 2130969797, 2130969961, 2130969969 };

      public static final int[] STYLEABLE_F6 = { 16842931, 16842964, 16842973, 16843039, 2130968720, 2130969079, 2130969080, 2130969101, 2130969113, 2130969274, 2130969339, 2130969341, 2130969343, 2130969344, 2130969345, 2130969346, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969362, 2130969364, 2130969366, 2130969367, 2130969695, 2130969961, 2130969969, 2130970121, 2130970122, 2130970123, 2130970124, 2130970307 };

      public static final int[] STYLEABLE_N7_L = { 2130968843, 2130970176 };

      public static final int[] STYLEABLE_O7_L = { 2130968659, 2130969084, 2130969085, 2130969086, 2130969473, 2130969681, 2130969692, 2130969758, 2130969768, 2130969781, 2130969879, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970308, 2130970309, 2130970310 };

      public static final int[] STYLEABLE_P7_L = { 16843126, 16843465, 2130969784 };

      public static final int[] STYLEABLE_Q7_L = { 2130970098 };

      public static final int[] STYLEABLE_R7_L = { 16842972, 16843551, 2130969430, 2130969753, 2130970393 };

      public static final int[] STYLEABLE_S7_L = { 2130969662 };

      public static final int[] STYLEABLE_U7_L = { 2130969704, 2130970359 };

      public static final int[] STYLEABLE_V7_L = { 2130969789, 2130969796 };

      public static final int[] STYLEABLE_W7_L = { 16842948, 16842987, 16842993, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969389, 2130969875, 2130970065, 2130970085 };

      public static final int[] STYLEABLE_Y7_L = { 2130969330 };

      public static final int[] STYLEABLE_A7 = { 2130968708 };

      public static final int[] STYLEABLE_C7 = { 16842804, 16843087, 16843088, 2130968678, 2130969046, 2130969049, 2130969113, 2130969252, 2130969282, 2130969763, 2130970117, 2130970118, 2130970280 };

      public static final int[] STYLEABLE_Q7 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968640, 2130968641, 2130968661, 2130968668, 2130968678, 2130968850, 2130968932, 2130969048, 2130969258, 2130969274, 2130969282, 2130969307, 2130969386, 2130969852, 2130969853, 2130969942, 2130969943, 2130969944, 2130970125, 2130970134, 2130970355, 2130970394 };

      /**
       * Ten ascending values from 2130968964 to 2130968975, with 2130968969 and 2130968970 missing
       * from the run. The first of the two missing values appears in STYLEABLE_J4_L.
       */
      public static final int[] STYLEABLE_D8_L = { 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975 };

      /**
       * Its first seven elements are the consecutive values 2130968951 to 2130968957.
       * STYLEABLE_N1_L lists five of these, leaving out 2130968953 and 2130968956.
       */
      public static final int[] STYLEABLE_O8_L = { 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130969961, 2130969969, 2130970117, 2130970118 };

      public static final int[] STYLEABLE_Y8_L = { 16843039, 16843040, 16843840, 2130968678, 2130968703, 2130968963, 2130969961, 2130969969 };

      /**
       * Holds 30 ints, indexes 0 to 29, with five lower-band values first. Its last element,
       * 2130970321, is also the last element of STYLEABLE_P3.
       */
      public static final int[] STYLEABLE_E8 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969272, 2130969273, 2130969374, 2130969375, 2130969705, 2130970253, 2130970254, 2130970255, 2130970260, 2130970261, 2130970262, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970274, 2130970275, 2130970276, 2130970312, 2130970313, 2130970314, 2130970319, 2130970320, 2130970321 };

      public static final int[] STYLEABLE_F8 = { 2130970058, 2130970059, 2130970060 };

      public static final int[] STYLEABLE_G8 = { 16843039, 2130968613, 2130968643, 2130968675, 2130968678, 2130968679, 2130969113, 2130969682, 2130969961, 2130969969 };

      public static final int[] STYLEABLE_R8 = { 16842930, 16843126, 16843131, 16843362, 2130969828 };

      public static final int[] STYLEABLE_S8 = { 16842960, 2130968942 };

      public static final int[] STYLEABLE_T8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

      public static final int[] STYLEABLE_U8 = { 16843161 };

      public static final int[] STYLEABLE_V8 = { 2130969050 };

      public static final int[] STYLEABLE_W8 = { 16843044, 16843045, 16843074, 2130970008, 2130970077, 2130970139, 2130970140, 2130970144, 2130970263, 2130970264, 2130970265, 2130970311, 2130970323, 2130970324 };

      public static final int[] STYLEABLE_X8 = { 2130970356 };

      public static final int[] STYLEABLE_Y8 = { 16842754, 16842994, 16843087 };

      /**
       * Holds 27 ascending values from 2130970147 to 2130970175, with 2130970169 and 2130970172
       * left out. The element at index i equals 2130970147 + i only up to index 21, and index 22
       * holds 2130970170.
       */
      public static final int[] STYLEABLE_C9_L = { 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159, 2130970160, 2130970161, 2130970162, 2130970163, 2130970164, 2130970165, 2130970166, 2130970167, 2130970168, 2130970170, 2130970171, 2130970173, 2130970174, 2130970175 };

      public static final int[] STYLEABLE_E9 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969239, 2130969249, 2130970182, 2130970240 };

      public static final int[] STYLEABLE_S9 = { 2130970235 };

      /**
       * Seven lower-band values fill indexes 0 to 6. They are followed by the eleven consecutive
       * values 2130968726 to 2130968736 at indexes 7 to 17.
       */
      public static final int[] STYLEABLE_U9 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969025, 2130969026, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969149, 2130969150, 2130969157, 2130969276, 2130969277, 2130969278, 2130969279, 2130969285, 2130969286, 2130969289, 2130969290, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969816, 2130969817, 2130969818, 2130969841, 2130969842, 2130969843, 2130969961, 2130969969, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970131, 2130970132, 2130970133 };

      public static final int[] STYLEABLE_PB_L = { 16842804, 2130969135, 2130969136 };

      /**
       * Holds 30 ints. Indexes 5 to 10 hold 2130968945 to 2130968950, the same six consecutive
       * values found at indexes 3 to 8 of STYLEABLE_A_L.
       */
      public static final int[] STYLEABLE_TB_L = { 16842927, 16843072, 2130968744, 2130968858, 2130968859, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130969493, 2130969495, 2130969683, 2130969695, 2130969761, 2130969762, 2130969828, 2130970126, 2130970128, 2130970129, 2130970281, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290, 2130970292, 2130970293 };

      public static final int[] STYLEABLE_UB_L = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968678, 2130970003 };

      /**
       * Twelve ints: the nine consecutive values 16843552 to 16843560, then 16843770, 16843840 and
       * 2130970325. STYLEABLE_H3 starts with the same nine, preceded by 16843551.
       */
      public static final int[] STYLEABLE_VB_L = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970325 };

      public static final int[] STYLEABLE_WB_L = { 16842960, 2130968667, 2130968938, 2130968939, 2130969107, 2130969388, 2130969750, 2130969806, 2130970086, 2130970326, 2130970328 };

      public static final int[] STYLEABLE_XB_L = { 2130968942, 2130969869, 2130969870, 2130969871, 2130969872 };

      public static final int[] STYLEABLE_YB_L = { 16842752, 16842970, 2130969791, 2130969794, 2130970251 };

      public static final int[] STYLEABLE_ZB_L = { 16842964, 2130968678, 2130968679 };

      /**
       * One element, 16842948, which is also the first element of STYLEABLE_E2, STYLEABLE_F2,
       * STYLEABLE_H2 and STYLEABLE_M3.
       */
      public static final int[] STYLEABLE_AB = { 16842948 };

      /**
       * Three lower-band ints: 16842960, followed by the consecutive pair 16842994 and 16842995.
       */
      public static final int[] STYLEABLE_BB = { 16842960, 16842994, 16842995 };

      /**
       * Private and empty, so no code outside the class can create an instance. Every field is
       * static, so an instance would carry no state of its own.
       */
      private AttrIds2() {}
}
