/*
 * Holds two kinds of fixed integer data that other code reads together. The int arrays are tables
 * of attribute ids. The int constants are positions that a caller uses to read one element of one
 * of those tables, as table[position]. ResourceIds has no methods and no instance fields, so all
 * of its state is these shared static values. The arrays are built once, when the class is
 * initialized, and every caller then reads the same array objects. Array elements stay writable
 * even though each field is final, so a write through any of these fields is seen by every other
 * reader.
 */
package app.res;

/**
 * Attribute id arrays for styled views, and the positions of single attributes within those arrays.
 */
public final class ResourceIds {
    /**
     * Each int constant here is a static final field set from a literal, so the compiler copies
     * its value into each calling class. A changed value reaches existing callers only once they
     * are compiled again. Read against the 27-element ATTRS_7F04004B, the value 3 selects
     * 2130968674, the fourth element after 2130968651, 2130968663 and 2130968673. Valid positions
     * in that table run from 0 to 26.
     */
    public static final int ATTRS_7F04004B_INDEX_3 = 3;
    /**
     * ATTRS_0101011F_LEN24 has 24 elements, so any position from 0 to 23 can be read, and reading
     * 24 or more throws ArrayIndexOutOfBoundsException. Position 13 comes just after the thirteen
     * values 16843039 through 2130968705, which fill positions 0 to 12, so it reads 2130969323.
     */
    public static final int ATTRS_0101011F_LEN24_INDEX_13 = 13;
    /**
     * In the 42-element ATTRS_01010034_7F040574, position 37 reads 2130969787. ATTRS_7F0404BB
     * holds that same value at position 0, so a position number is meaningful only together with
     * the table it was counted in. Pairing a constant with the wrong array yields a different id
     * or an out-of-bounds read.
     */
    public static final int ATTRS_01010034_7F040574_INDEX_37 = 37;
    /**
     * ATTRS_010100D4_7F0405A2 has 22 elements, so 20 is the second-to-last valid position. It
     * reads 2130969858, and position 21 reads the final 2130970018.
     */
    public static final int ATTRS_010100D4_7F0405A2_INDEX_20 = 20;
    /**
     * ATTRS_7F040026 holds 16 ids, so positions 0 to 15 are valid. Position 14 reads 2130969431,
     * and position 15 reads the last element, 2130969620.
     */
    public static final int ATTRS_7F040026_INDEX_14 = 14;
    /**
     * The constants are declared with entries for different tables interleaved. The order has no
     * effect, because each field takes its value only from its own literal and none refers to
     * another. ATTRS_0101000E_7F040510 is the longest table indexed here, at 74 elements, so its
     * constants reach up to 73. Position 1 reads 16842906, the second of the seven small values at
     * positions 0 to 6. The larger ids start at position 7 with 2130968717.
     */
    public static final int ATTRS_0101000E_7F040510_INDEX_1 = 1;
    /**
     * Positions 51 to 55 of ATTRS_0101000E_7F040510 hold the consecutive values 2130969715 to
     * 2130969719, so position 53 reads 2130969717.
     */
    public static final int ATTRS_0101000E_7F040510_INDEX_53 = 53;
    public static final int ATTRS_7F04004B_INDEX_4 = 4;
    public static final int ATTRS_0101011F_LEN24_INDEX_14 = 14;
    public static final int ATTRS_01010034_7F040574_INDEX_39 = 39;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_21 = 21;
    /**
     * ATTRS_7F0400A8 is {2130968744, 2130970056}. Position 0 reads the first value, and position 1
     * (ATTRS_7F0400A8_INDEX_1) reads 2130970056. That second value is also the only element of
     * ATTRS_7F0405C8 and position 10, the last, of ATTRS_01010107_7F0405C8.
     */
    public static final int ATTRS_7F0400A8_INDEX_0 = 0;
    public static final int ATTRS_7F040026_INDEX_15 = 15;
    public static final int ATTRS_0101000E_7F040510_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040510_INDEX_54 = 54;
    public static final int ATTRS_7F04004B_INDEX_5 = 5;
    public static final int ATTRS_0101011F_LEN24_INDEX_15 = 15;
    public static final int ATTRS_01010034_7F040574_INDEX_40 = 40;
    public static final int ATTRS_7F0400A8_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040510_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040510_INDEX_55 = 55;
    public static final int ATTRS_7F04004B_INDEX_6 = 6;
    public static final int ATTRS_0101011F_LEN24_INDEX_16 = 16;
    public static final int ATTRS_01010034_7F040574_INDEX_41 = 41;
    /**
     * ATTRS_0101000E_7F0404D9 has four ids, and its constants cover positions 0 through 3.
     * Position 0 reads 16842766, the value that also opens ATTRS_0101000E_7F040510,
     * ATTRS_0101000E_7F0405C6, ATTRS_0101000E_7F0405B7 and ATTRS_0101000E_010101E0.
     */
    public static final int ATTRS_0101000E_7F0404D9_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040510_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040510_INDEX_56 = 56;
    public static final int ATTRS_7F04004B_INDEX_7 = 7;
    public static final int ATTRS_0101011F_LEN24_INDEX_17 = 17;
    public static final int ATTRS_0101000E_7F0404D9_INDEX_1 = 1;
    /**
     * ATTRS_7F0404BB is just {2130969787, 2130969795}. The same pair sits at positions 62 and 63
     * of ATTRS_0101000E_7F040510, so the value found at 0 here is found at 62 there.
     */
    public static final int ATTRS_7F0404BB_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040510_INDEX_5 = 5;
    public static final int ATTRS_0101000E_7F040510_INDEX_57 = 57;
    public static final int ATTRS_7F04004B_INDEX_8 = 8;
    public static final int ATTRS_0101011F_LEN24_INDEX_18 = 18;
    /**
     * ATTRS_7F0400C3 holds seven ids, and there is a constant for every position from 0 to 6. Its
     * values at positions 4 and 6, 2130969784 and 2130969817, also appear in
     * ATTRS_0101000E_7F0404D9, but at positions 2 and 3.
     */
    public static final int ATTRS_7F0400C3_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F0404D9_INDEX_2 = 2;
    public static final int ATTRS_7F0404BB_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040510_INDEX_6 = 6;
    public static final int ATTRS_0101000E_7F040510_INDEX_58 = 58;
    public static final int ATTRS_7F04004B_INDEX_9 = 9;
    public static final int ATTRS_0101011F_LEN24_INDEX_19 = 19;
    public static final int ATTRS_7F0400C3_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F0404D9_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040510_INDEX_7 = 7;
    public static final int ATTRS_0101000E_7F040510_INDEX_59 = 59;
    public static final int ATTRS_7F04004B_INDEX_10 = 10;
    public static final int ATTRS_0101011F_LEN24_INDEX_20 = 20;
    public static final int ATTRS_7F0400C3_INDEX_2 = 2;
    /**
     * ATTRS_7F040517 holds 27 ids. Positions 0 to 21 read the consecutive values 2130969879
     * through 2130969900. After that the sequence jumps: 22 reads 2130969902, 24 reads 2130969905,
     * and 26, the last valid position, reads 2130969907.
     */
    public static final int ATTRS_7F040517_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040510_INDEX_8 = 8;
    public static final int ATTRS_0101000E_7F040510_INDEX_60 = 60;
    public static final int ATTRS_7F04004B_INDEX_11 = 11;
    public static final int ATTRS_0101011F_LEN24_INDEX_21 = 21;
    public static final int ATTRS_7F0400C3_INDEX_3 = 3;
    /**
     * ATTRS_0101020D has 11 ids, at positions 0 to 10. Position 1 reads 2130968671, a value that
     * also sits at position 3 of both ATTRS_0101011F_LEN24 and ATTRS_0101011F_LEN8, and at
     * position 1 of ATTRS_7F040026.
     */
    public static final int ATTRS_0101020D_INDEX_1 = 1;
    /**
     * ATTRS_010104B6 and ATTRS_01010034_7F0403A8 differ only at position 0, where one holds
     * 16843958 and the other 16842804. At positions 1 and 2 both read 16844159 and 2130969512, so
     * their INDEX_1 and INDEX_2 constants select equal values from the two tables.
     */
    public static final int ATTRS_010104B6_INDEX_0 = 0;
    public static final int ATTRS_7F040517_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040510_INDEX_9 = 9;
    public static final int ATTRS_0101000E_7F040510_INDEX_61 = 61;
    public static final int ATTRS_7F04004B_INDEX_12 = 12;
    public static final int ATTRS_0101011F_LEN24_INDEX_23 = 23;
    public static final int ATTRS_7F0400C3_INDEX_4 = 4;
    public static final int ATTRS_0101020D_INDEX_2 = 2;
    public static final int ATTRS_010104B6_INDEX_1 = 1;
    public static final int ATTRS_7F040517_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040510_INDEX_10 = 10;
    public static final int ATTRS_0101000E_7F040510_INDEX_64 = 64;
    public static final int ATTRS_7F04004B_INDEX_13 = 13;
    public static final int ATTRS_7F0400C3_INDEX_5 = 5;
    public static final int ATTRS_0101020D_INDEX_3 = 3;
    public static final int ATTRS_010104B6_INDEX_2 = 2;
    /**
     * ATTRS_7F0403F6 has a single element, 2130969590, so 0 is its only valid position. The same
     * value is position 1 of ATTRS_7F0400F0.
     */
    public static final int ATTRS_7F0403F6_INDEX_0 = 0;
    public static final int ATTRS_7F040517_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040510_INDEX_11 = 11;
    public static final int ATTRS_0101000E_7F040510_INDEX_65 = 65;
    public static final int ATTRS_7F04004B_INDEX_14 = 14;
    public static final int ATTRS_7F0400C3_INDEX_6 = 6;
    public static final int ATTRS_0101020D_INDEX_4 = 4;
    public static final int ATTRS_7F040517_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040510_INDEX_12 = 12;
    public static final int ATTRS_0101000E_7F040510_INDEX_66 = 66;
    public static final int ATTRS_7F04004B_INDEX_15 = 15;
    public static final int ATTRS_0101020D_INDEX_5 = 5;
    public static final int ATTRS_01010034_7F0403A8_INDEX_0 = 0;
    public static final int ATTRS_7F040517_INDEX_5 = 5;
    public static final int ATTRS_0101000E_7F040510_INDEX_13 = 13;
    public static final int ATTRS_0101000E_7F040510_INDEX_67 = 67;
    public static final int ATTRS_7F04004B_INDEX_16 = 16;
    /**
     * ATTRS_0101013F_7F04015B holds 13 ids. Positions 0 and 1 hold 16843071 and 16843072, and the
     * run from 2130968746 upward starts at position 2, so position 3 reads 2130968747. The single
     * element of ATTRS_0101013F, 16843071, is this table's position 0.
     */
    public static final int ATTRS_0101013F_7F04015B_INDEX_3 = 3;
    /**
     * ATTRS_7F040329 is {2130969385, 2130969387, 2130969388}. The constants for 0, 1 and 2
     * therefore cover every position in it, and any larger position would run past its end.
     */
    public static final int ATTRS_7F040329_INDEX_0 = 0;
    public static final int ATTRS_0101020D_INDEX_7 = 7;
    public static final int ATTRS_01010034_7F0403A8_INDEX_1 = 1;
    public static final int ATTRS_7F040517_INDEX_6 = 6;
    public static final int ATTRS_0101000E_7F040510_INDEX_14 = 14;
    public static final int ATTRS_0101000E_7F040510_INDEX_68 = 68;
    public static final int ATTRS_7F04004B_INDEX_17 = 17;
    public static final int ATTRS_7F040329_INDEX_1 = 1;
    public static final int ATTRS_0101020D_INDEX_8 = 8;
    public static final int ATTRS_01010034_7F0403A8_INDEX_2 = 2;
    public static final int ATTRS_7F040517_INDEX_7 = 7;
    public static final int ATTRS_0101000E_7F040510_INDEX_15 = 15;
    public static final int ATTRS_0101000E_7F040510_INDEX_69 = 69;
    public static final int ATTRS_7F04004B_INDEX_18 = 18;
    public static final int ATTRS_7F040329_INDEX_2 = 2;
    /**
     * ATTRS_7F040326 is {2130969382, 2130969386}, so only positions 0 and 1 exist, and both have
     * constants.
     */
    public static final int ATTRS_7F040326_INDEX_0 = 0;
    public static final int ATTRS_0101020D_INDEX_9 = 9;
    public static final int ATTRS_7F040517_INDEX_8 = 8;
    public static final int ATTRS_0101000E_7F040510_INDEX_16 = 16;
    public static final int ATTRS_0101000E_7F040510_INDEX_70 = 70;
    public static final int ATTRS_7F04004B_INDEX_19 = 19;
    /**
     * Position 0 reads 16842804. Every array whose name begins ATTRS_01010034 also holds 16842804
     * at position 0, including ATTRS_01010034_7F0403A8, ATTRS_01010034_7F0401C0 and
     * ATTRS_01010034_7F040592.
     */
    public static final int ATTRS_01010034_7F040574_INDEX_0 = 0;
    public static final int ATTRS_7F040326_INDEX_1 = 1;
    public static final int ATTRS_0101020D_INDEX_10 = 10;
    /**
     * ATTRS_7F04007D has one element, 2130968701, so position 0 is the only one that can be read.
     */
    public static final int ATTRS_7F04007D_INDEX_0 = 0;
    public static final int ATTRS_7F040517_INDEX_9 = 9;
    public static final int ATTRS_0101000E_7F040510_INDEX_17 = 17;
    public static final int ATTRS_0101000E_7F040510_INDEX_71 = 71;
    public static final int ATTRS_7F04004B_INDEX_20 = 20;
    public static final int ATTRS_01010034_7F040574_INDEX_1 = 1;
    public static final int ATTRS_7F0400EF_INDEX_0 = 0;
    /**
     * ATTRS_7F0403BB has five ids, with constants for positions 0 to 4. Its position 2 holds
     * 2130969684, which ATTRS_7F040028 keeps at position 12.
     */
    public static final int ATTRS_7F0403BB_INDEX_0 = 0;
    public static final int ATTRS_7F040517_INDEX_10 = 10;
    public static final int ATTRS_0101000E_7F040510_INDEX_18 = 18;
    public static final int ATTRS_0101000E_7F040510_INDEX_72 = 72;
    public static final int ATTRS_7F04004B_INDEX_21 = 21;
    public static final int ATTRS_01010034_7F040574_INDEX_3 = 3;
    public static final int ATTRS_7F0400EF_INDEX_1 = 1;
    /**
     * ATTRS_010101B7 has ten ids. Its first four, 16843191 to 16843194, also fill positions 1 to 4
     * of ATTRS_010100D4_7F0405A2, one place further along. As a result, ATTRS_010101B7_INDEX_0 and
     * ATTRS_010100D4_7F0405A2_INDEX_1 select the same value.
     */
    public static final int ATTRS_010101B7_INDEX_0 = 0;
    public static final int ATTRS_7F0403BB_INDEX_1 = 1;
    public static final int ATTRS_7F040517_INDEX_11 = 11;
    public static final int ATTRS_0101000E_7F040510_INDEX_19 = 19;
    public static final int ATTRS_0101000E_7F040510_INDEX_73 = 73;
    public static final int ATTRS_7F04004B_INDEX_22 = 22;
    public static final int ATTRS_01010034_7F040574_INDEX_4 = 4;
    /**
     * ATTRS_7F040058 is {2130968664, 2130968665, 2130968666, 2130968667, 2130968671}, and
     * constants exist for positions 0 to 4. Position 4 jumps past 2130968668 to 2130968671.
     */
    public static final int ATTRS_7F040058_INDEX_0 = 0;
    public static final int ATTRS_010101B7_INDEX_1 = 1;
    public static final int ATTRS_7F0403BB_INDEX_2 = 2;
    public static final int ATTRS_7F040517_INDEX_12 = 12;
    public static final int ATTRS_0101000E_7F040510_INDEX_20 = 20;
    public static final int ATTRS_7F04004B_INDEX_23 = 23;
    public static final int ATTRS_01010034_7F040574_INDEX_5 = 5;
    public static final int ATTRS_7F0400F0_INDEX_0 = 0;
    public static final int ATTRS_7F040058_INDEX_1 = 1;
    public static final int ATTRS_010101B7_INDEX_2 = 2;
    public static final int ATTRS_7F0403BB_INDEX_3 = 3;
    /**
     * ATTRS_7F040161 holds ten ids. Positions 0 to 4 read 2130968929 to 2130968933, and positions
     * 5 to 9 read 2130968935 to 2130968939. Position 9 is the last valid one.
     */
    public static final int ATTRS_7F040161_INDEX_0 = 0;
    public static final int ATTRS_7F040517_INDEX_13 = 13;
    public static final int ATTRS_0101000E_7F040510_INDEX_21 = 21;
    public static final int ATTRS_01010034_7F0401C0_INDEX_0 = 0;
    public static final int ATTRS_7F04004B_INDEX_24 = 24;
    public static final int ATTRS_01010034_7F040574_INDEX_6 = 6;
    public static final int ATTRS_7F0400F0_INDEX_1 = 1;
    public static final int ATTRS_7F040058_INDEX_2 = 2;
    public static final int ATTRS_010101B7_INDEX_3 = 3;
    public static final int ATTRS_7F0403BB_INDEX_4 = 4;
    public static final int ATTRS_7F040161_INDEX_1 = 1;
    public static final int ATTRS_7F040517_INDEX_14 = 14;
    public static final int ATTRS_0101000E_7F040510_INDEX_22 = 22;
    public static final int ATTRS_01010034_7F0401C0_INDEX_1 = 1;
    public static final int ATTRS_7F04004B_INDEX_25 = 25;
    public static final int ATTRS_01010034_7F040574_INDEX_7 = 7;
    public static final int ATTRS_7F0400F0_INDEX_2 = 2;
    public static final int ATTRS_7F040058_INDEX_3 = 3;
    public static final int ATTRS_010101B7_INDEX_4 = 4;
    public static final int ATTRS_7F040161_INDEX_2 = 2;
    public static final int ATTRS_7F040517_INDEX_15 = 15;
    public static final int ATTRS_0101000E_7F040510_INDEX_23 = 23;
    public static final int ATTRS_01010034_7F0401C0_INDEX_2 = 2;
    public static final int ATTRS_7F04004B_INDEX_26 = 26;
    public static final int ATTRS_01010034_7F040574_INDEX_8 = 8;
    public static final int ATTRS_7F040058_INDEX_4 = 4;
    public static final int ATTRS_010101B7_INDEX_5 = 5;
    public static final int ATTRS_7F040161_INDEX_3 = 3;
    public static final int ATTRS_7F040517_INDEX_16 = 16;
    public static final int ATTRS_0101000E_7F040510_INDEX_24 = 24;
    public static final int ATTRS_01010034_7F040574_INDEX_9 = 9;
    public static final int ATTRS_010101B7_INDEX_6 = 6;
    public static final int ATTRS_7F040161_INDEX_4 = 4;
    public static final int ATTRS_7F040517_INDEX_17 = 17;
    public static final int ATTRS_0101000E_7F040510_INDEX_25 = 25;
    /**
     * ATTRS_01010139 has nine ids at positions 0 to 8. Position 1 reads 2130969345, the first of
     * the larger values that follow 16843065 at position 0.
     */
    public static final int ATTRS_01010139_INDEX_1 = 1;
    public static final int ATTRS_01010034_7F040574_INDEX_10 = 10;
    public static final int ATTRS_010101B7_INDEX_7 = 7;
    public static final int ATTRS_7F040161_INDEX_5 = 5;
    public static final int ATTRS_7F040517_INDEX_18 = 18;
    public static final int ATTRS_0101000E_7F040510_INDEX_26 = 26;
    public static final int ATTRS_01010139_INDEX_2 = 2;
    public static final int ATTRS_01010034_7F040574_INDEX_11 = 11;
    /**
     * ATTRS_01010220 has seven ids, and its constants run from 0 to 6. Positions 0 and 1 hold
     * 16843296 and 16843916, and position 2 onward holds the larger values starting at 2130969001.
     */
    public static final int ATTRS_01010220_INDEX_0 = 0;
    public static final int ATTRS_010101B7_INDEX_8 = 8;
    public static final int ATTRS_7F040161_INDEX_6 = 6;
    public static final int ATTRS_7F040517_INDEX_19 = 19;
    public static final int ATTRS_0101000E_7F040510_INDEX_27 = 27;
    public static final int ATTRS_01010139_INDEX_3 = 3;
    public static final int ATTRS_01010034_7F040574_INDEX_12 = 12;
    public static final int ATTRS_01010220_INDEX_1 = 1;
    public static final int ATTRS_010101B7_INDEX_9 = 9;
    public static final int ATTRS_7F040161_INDEX_7 = 7;
    public static final int ATTRS_7F040517_INDEX_20 = 20;
    public static final int ATTRS_0101000E_7F040510_INDEX_28 = 28;
    public static final int ATTRS_01010139_INDEX_4 = 4;
    public static final int ATTRS_01010034_7F040574_INDEX_13 = 13;
    public static final int ATTRS_01010220_INDEX_2 = 2;
    public static final int ATTRS_7F040161_INDEX_8 = 8;
    public static final int ATTRS_7F040517_INDEX_21 = 21;
    public static final int ATTRS_0101000E_7F040510_INDEX_29 = 29;
    public static final int ATTRS_01010139_INDEX_5 = 5;
    public static final int ATTRS_01010034_7F040574_INDEX_14 = 14;
    public static final int ATTRS_01010220_INDEX_3 = 3;
    /**
     * ATTRS_010101E5 has 13 ids, at positions 0 to 12. Position 0 reads 16843237, which
     * ATTRS_01010034_7F040574 keeps at position 6 and ATTRS_010100D4_7F0405A2 keeps at position 5.
     */
    public static final int ATTRS_010101E5_INDEX_0 = 0;
    public static final int ATTRS_7F040161_INDEX_9 = 9;
    public static final int ATTRS_7F040517_INDEX_22 = 22;
    public static final int ATTRS_0101000E_7F040510_INDEX_30 = 30;
    public static final int ATTRS_01010139_INDEX_6 = 6;
    public static final int ATTRS_01010034_7F040574_INDEX_15 = 15;
    public static final int ATTRS_01010220_INDEX_4 = 4;
    public static final int ATTRS_010101E5_INDEX_1 = 1;
    public static final int ATTRS_7F040517_INDEX_23 = 23;
    public static final int ATTRS_0101000E_7F040510_INDEX_31 = 31;
    public static final int ATTRS_01010139_INDEX_7 = 7;
    public static final int ATTRS_01010034_7F040574_INDEX_16 = 16;
    public static final int ATTRS_01010220_INDEX_5 = 5;
    public static final int ATTRS_010101E5_INDEX_2 = 2;
    public static final int ATTRS_7F040517_INDEX_24 = 24;
    public static final int ATTRS_0101000E_7F040510_INDEX_32 = 32;
    public static final int ATTRS_01010139_INDEX_8 = 8;
    public static final int ATTRS_01010034_7F040574_INDEX_17 = 17;
    public static final int ATTRS_01010220_INDEX_6 = 6;
    public static final int ATTRS_010101E5_INDEX_3 = 3;
    /**
     * ATTRS_01010155 is {16843093, 16843097, 16843173, 2130969558, 2130969787}. Positions 0 to 4
     * each have a constant, so the whole table is covered.
     */
    public static final int ATTRS_01010155_INDEX_0 = 0;
    /**
     * ATTRS_0101011F_LEN8 and ATTRS_0101011F_LEN24 agree at positions 0 to 4 (16843039, 16843040,
     * 16843840, 2130968671, 2130968696). Both tables' INDEX_2 therefore read 16843840. From
     * position 5 they differ: LEN8 reads 2130968928 and LEN24 reads 2130968697.
     */
    public static final int ATTRS_0101011F_LEN8_INDEX_2 = 2;
    public static final int ATTRS_7F040517_INDEX_25 = 25;
    public static final int ATTRS_0101000E_7F040510_INDEX_33 = 33;
    public static final int ATTRS_01010034_7F040574_INDEX_18 = 18;
    public static final int ATTRS_010101E5_INDEX_4 = 4;
    public static final int ATTRS_01010155_INDEX_1 = 1;
    public static final int ATTRS_0101011F_LEN8_INDEX_3 = 3;
    public static final int ATTRS_7F040517_INDEX_26 = 26;
    public static final int ATTRS_0101000E_7F040510_INDEX_34 = 34;
    public static final int ATTRS_01010034_7F040574_INDEX_19 = 19;
    /**
     * Position 0 reads 16842964, which also opens ATTRS_010100D4_7F0404FF and
     * ATTRS_010100D4_7F040060.
     */
    public static final int ATTRS_010100D4_7F0405A2_INDEX_0 = 0;
    public static final int ATTRS_010101E5_INDEX_5 = 5;
    public static final int ATTRS_01010155_INDEX_2 = 2;
    public static final int ATTRS_0101011F_LEN8_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040510_INDEX_35 = 35;
    public static final int ATTRS_01010140_INDEX_0 = 0;
    public static final int ATTRS_01010034_7F040574_INDEX_20 = 20;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_1 = 1;
    public static final int ATTRS_010101E5_INDEX_6 = 6;
    public static final int ATTRS_01010155_INDEX_3 = 3;
    public static final int ATTRS_0101011F_LEN8_INDEX_5 = 5;
    /**
     * ATTRS_01010095 holds 16 ids. Position 0 reads 16842901, the value that
     * ATTRS_01010034_7F040574 holds at position 1.
     */
    public static final int ATTRS_01010095_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040510_INDEX_36 = 36;
    public static final int ATTRS_01010140_INDEX_1 = 1;
    public static final int ATTRS_01010034_7F040574_INDEX_21 = 21;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_2 = 2;
    public static final int ATTRS_010101E5_INDEX_7 = 7;
    public static final int ATTRS_01010155_INDEX_4 = 4;
    public static final int ATTRS_0101011F_LEN8_INDEX_6 = 6;
    public static final int ATTRS_01010095_INDEX_1 = 1;
    public static final int ATTRS_0101000E_7F040510_INDEX_37 = 37;
    public static final int ATTRS_01010140_INDEX_2 = 2;
    public static final int ATTRS_01010034_7F040574_INDEX_22 = 22;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_3 = 3;
    public static final int ATTRS_010101E5_INDEX_11 = 11;
    public static final int ATTRS_01010095_INDEX_2 = 2;
    public static final int ATTRS_0101000E_7F040510_INDEX_38 = 38;
    public static final int ATTRS_01010034_7F040574_INDEX_23 = 23;
    /**
     * ATTRS_7F040076_7F040077 is {2130968694, 2130968695}. ATTRS_7F040076 is the one-element
     * {2130968694}, so each table's INDEX_0 reads 2130968694 from its own array.
     */
    public static final int ATTRS_7F040076_7F040077_INDEX_0 = 0;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_4 = 4;
    public static final int ATTRS_010101E5_INDEX_12 = 12;
    public static final int ATTRS_7F040026_INDEX_0 = 0;
    public static final int ATTRS_01010095_INDEX_3 = 3;
    public static final int ATTRS_0101000E_7F040510_INDEX_39 = 39;
    /**
     * ATTRS_7F0403A0 is the three consecutive ids 2130969504 to 2130969506. The constants for 0, 1
     * and 2 cover all of it.
     */
    public static final int ATTRS_7F0403A0_INDEX_0 = 0;
    public static final int ATTRS_0101011F_LEN24_INDEX_0 = 0;
    public static final int ATTRS_01010034_7F040574_INDEX_24 = 24;
    public static final int ATTRS_7F040076_7F040077_INDEX_1 = 1;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_5 = 5;
    public static final int ATTRS_7F040026_INDEX_1 = 1;
    public static final int ATTRS_01010095_INDEX_4 = 4;
    public static final int ATTRS_0101000E_7F040510_INDEX_40 = 40;
    public static final int ATTRS_7F0403A0_INDEX_1 = 1;
    public static final int ATTRS_0101011F_LEN24_INDEX_1 = 1;
    public static final int ATTRS_01010034_7F040574_INDEX_25 = 25;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_6 = 6;
    /**
     * ATTRS_01010107_7F0405C8 has 11 ids. It shares its first two values, 16843015 and 2130968734,
     * with ATTRS_01010107_7F0400A9. At position 2 they part: this table reads 2130968736 and the
     * other reads 2130968744.
     */
    public static final int ATTRS_01010107_7F0405C8_INDEX_0 = 0;
    public static final int ATTRS_7F040026_INDEX_2 = 2;
    /**
     * ATTRS_0101011F_LEN10 has ten ids, and its constants cover positions 0 to 9. Position 0 reads
     * 16843039, as it does in the LEN8 and LEN24 tables. At position 1, LEN10 reads 2130968612
     * while the other two read 16843040.
     */
    public static final int ATTRS_0101011F_LEN10_INDEX_0 = 0;
    public static final int ATTRS_01010095_INDEX_5 = 5;
    public static final int ATTRS_0101000E_7F040510_INDEX_41 = 41;
    public static final int ATTRS_7F0403A0_INDEX_2 = 2;
    public static final int ATTRS_0101011F_LEN24_INDEX_2 = 2;
    public static final int ATTRS_01010034_7F040574_INDEX_26 = 26;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_7 = 7;
    public static final int ATTRS_01010107_7F0405C8_INDEX_1 = 1;
    public static final int ATTRS_7F040026_INDEX_3 = 3;
    public static final int ATTRS_0101011F_LEN10_INDEX_1 = 1;
    public static final int ATTRS_01010095_INDEX_6 = 6;
    public static final int ATTRS_0101000E_7F040510_INDEX_42 = 42;
    public static final int ATTRS_0101011F_LEN24_INDEX_3 = 3;
    public static final int ATTRS_01010034_7F040574_INDEX_27 = 27;
    public static final int ATTRS_7F040076_INDEX_0 = 0;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_8 = 8;
    public static final int ATTRS_01010107_7F0405C8_INDEX_2 = 2;
    public static final int ATTRS_7F040026_INDEX_4 = 4;
    public static final int ATTRS_0101011F_LEN10_INDEX_2 = 2;
    public static final int ATTRS_01010095_INDEX_7 = 7;
    public static final int ATTRS_0101000E_7F040510_INDEX_43 = 43;
    public static final int ATTRS_0101011F_LEN24_INDEX_4 = 4;
    public static final int ATTRS_01010034_7F040574_INDEX_28 = 28;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_9 = 9;
    public static final int ATTRS_01010107_7F0405C8_INDEX_3 = 3;
    public static final int ATTRS_7F040026_INDEX_5 = 5;
    public static final int ATTRS_0101011F_LEN10_INDEX_3 = 3;
    public static final int ATTRS_01010095_INDEX_8 = 8;
    public static final int ATTRS_0101000E_7F040510_INDEX_44 = 44;
    public static final int ATTRS_0101011F_LEN24_INDEX_5 = 5;
    public static final int ATTRS_01010034_7F040574_INDEX_29 = 29;
    /**
     * ATTRS_7F040348 is {2130969416, 2130969513}, so positions 0 and 1 are the only valid ones.
     */
    public static final int ATTRS_7F040348_INDEX_0 = 0;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_10 = 10;
    public static final int ATTRS_01010107_7F0405C8_INDEX_4 = 4;
    public static final int ATTRS_7F040026_INDEX_6 = 6;
    public static final int ATTRS_0101011F_LEN10_INDEX_4 = 4;
    public static final int ATTRS_01010095_INDEX_9 = 9;
    public static final int ATTRS_0101000E_7F040510_INDEX_45 = 45;
    public static final int ATTRS_0101011F_LEN24_INDEX_6 = 6;
    public static final int ATTRS_01010034_7F040574_INDEX_30 = 30;
    public static final int ATTRS_7F040348_INDEX_1 = 1;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_11 = 11;
    public static final int ATTRS_01010107_7F0405C8_INDEX_6 = 6;
    public static final int ATTRS_7F040026_INDEX_7 = 7;
    public static final int ATTRS_0101011F_LEN10_INDEX_5 = 5;
    public static final int ATTRS_01010095_INDEX_10 = 10;
    public static final int ATTRS_0101000E_7F040510_INDEX_46 = 46;
    public static final int ATTRS_0101011F_LEN24_INDEX_7 = 7;
    public static final int ATTRS_01010034_7F040574_INDEX_31 = 31;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_12 = 12;
    public static final int ATTRS_01010107_7F0405C8_INDEX_7 = 7;
    public static final int ATTRS_7F040026_INDEX_8 = 8;
    public static final int ATTRS_0101011F_LEN10_INDEX_6 = 6;
    public static final int ATTRS_01010095_INDEX_12 = 12;
    public static final int ATTRS_0101000E_7F040510_INDEX_47 = 47;
    public static final int ATTRS_0101011F_LEN24_INDEX_8 = 8;
    public static final int ATTRS_01010034_7F040574_INDEX_32 = 32;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_13 = 13;
    public static final int ATTRS_01010107_7F0405C8_INDEX_8 = 8;
    public static final int ATTRS_7F040026_INDEX_9 = 9;
    public static final int ATTRS_0101011F_LEN10_INDEX_7 = 7;
    public static final int ATTRS_01010095_INDEX_14 = 14;
    public static final int ATTRS_0101000E_7F040510_INDEX_48 = 48;
    public static final int ATTRS_0101011F_LEN24_INDEX_9 = 9;
    public static final int ATTRS_01010034_7F040574_INDEX_33 = 33;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_14 = 14;
    public static final int ATTRS_01010107_7F0405C8_INDEX_9 = 9;
    public static final int ATTRS_7F040026_INDEX_10 = 10;
    public static final int ATTRS_0101011F_LEN10_INDEX_8 = 8;
    public static final int ATTRS_0101000E_7F040510_INDEX_49 = 49;
    public static final int ATTRS_7F04004B_INDEX_0 = 0;
    public static final int ATTRS_0101011F_LEN24_INDEX_10 = 10;
    public static final int ATTRS_01010034_7F040574_INDEX_34 = 34;
    /**
     * ATTRS_01010109 is {16843017, 16843264, 2130969119}. Its constants for positions 0 to 2 cover
     * all three elements.
     */
    public static final int ATTRS_01010109_INDEX_0 = 0;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_15 = 15;
    public static final int ATTRS_01010107_7F0405C8_INDEX_10 = 10;
    public static final int ATTRS_7F040026_INDEX_11 = 11;
    public static final int ATTRS_0101011F_LEN10_INDEX_9 = 9;
    /**
     * ATTRS_7F04056A has a single element, 2130969962, so only position 0 is valid.
     */
    public static final int ATTRS_7F04056A_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040510_INDEX_50 = 50;
    public static final int ATTRS_7F04004B_INDEX_1 = 1;
    public static final int ATTRS_0101011F_LEN24_INDEX_11 = 11;
    public static final int ATTRS_01010034_7F040574_INDEX_35 = 35;
    public static final int ATTRS_01010109_INDEX_1 = 1;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_16 = 16;
    public static final int ATTRS_7F040026_INDEX_12 = 12;
    public static final int ATTRS_0101000E_7F040510_INDEX_51 = 51;
    public static final int ATTRS_7F04004B_INDEX_2 = 2;
    public static final int ATTRS_0101011F_LEN24_INDEX_12 = 12;
    public static final int ATTRS_01010034_7F040574_INDEX_36 = 36;
    public static final int ATTRS_01010109_INDEX_2 = 2;
    public static final int ATTRS_010100D4_7F0405A2_INDEX_19 = 19;
    public static final int ATTRS_7F040026_INDEX_13 = 13;
    public static final int ATTRS_0101000E_7F040510_INDEX_0 = 0;
    public static final int ATTRS_0101000E_7F040510_INDEX_52 = 52;
    /**
     * Unlike the int constants above, the arrays are not compile-time constants. Each one is
     * created when ResourceIds is initialized, and the field refers to that object from then on.
     * ATTRS_7F040056_LEN29 holds 29 ids and ATTRS_7F040056_LEN6 holds 6. Both begin 2130968662,
     * 2130968669 and both end 2130969869, 2130970017, yet position 2 already differs: 2130968670
     * here against 2130968826 there.
     */
    public static final int[] ATTRS_7F040056_LEN29 = {2130968662, 2130968669, 2130968670, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968957, 2130968976, 2130968977, 2130969009, 2130969340, 2130969348, 2130969354, 2130969355, 2130969359, 2130969383, 2130969405, 2130969530, 2130969685, 2130969735, 2130969743, 2130969744, 2130969865, 2130969869, 2130970003, 2130970017};
    /**
     * The single value 16842931 is also position 0 of ATTRS_010100B3_7F04039D,
     * ATTRS_010100B3_01010181 and ATTRS_010100B3_7F0405AB.
     */
    public static final int[] ATTRS_010100B3 = {16842931};
    public static final int[] ATTRS_0101013F = {16843071};
    /**
     * A zero-length table. A loop over it runs no times, and reading EMPTY_ATTRS[0] throws
     * ArrayIndexOutOfBoundsException. EMPTY_ATTRS_COPY is a second, separate zero-length array, so
     * comparing the two fields with == gives false even though their contents match.
     */
    public static final int[] EMPTY_ATTRS = new int[0];
    public static final int[] ATTRS_7F040056_LEN6 = {2130968662, 2130968669, 2130968826, 2130969340, 2130969869, 2130970017};
    public static final int[] ATTRS_7F0401CC = {2130969036, 2130969389};
    public static final int[] ATTRS_010100F2 = {16842994, 2130968737, 2130968740, 2130969519, 2130969520, 2130969681, 2130969807, 2130969815};
    /**
     * ATTRS_0101011C and ATTRS_0101011C_COPY hold the same six values in the same order, but they
     * are two array objects. Arrays.equals on them returns true while == returns false, and a
     * write into an element of one leaves the other unchanged.
     */
    public static final int[] ATTRS_0101011C = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_010100D0_01010199 = {16842960, 16843161};
    public static final int[] ATTRS_01010199_0101044B = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_010100D4_7F0404FF = {16842964, 16843919, 16844096, 2130969009, 2130969037, 2130969508, 2130969509, 2130969510, 2130969855};
    public static final int[] ATTRS_7F0404F6 = {2130969846, 2130969847, 2130969851, 2130969852};
    public static final int[] ATTRS_7F0403A0 = {2130969504, 2130969505, 2130969506};
    public static final int[] EMPTY_ATTRS_COPY = new int[0];
    public static final int[] ATTRS_01010119 = {16843033, 2130969834, 2130970000, 2130970001};
    public static final int[] ATTRS_01010142 = {16843074, 2130969994, 2130969995, 2130969996};
    public static final int[] ATTRS_01010034_01010393 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_01010034_7F04056F = {16842804, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968989, 2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130968996, 2130968997, 2130969013, 2130969069, 2130969105, 2130969115, 2130969433, 2130969512, 2130969912, 2130969967};
    /**
     * The values in this long table rise strictly from 16842839 at position 0 to 2130970083 at the
     * end, with the two small values placed before the larger ids. A lookup by position must count
     * within this array alone.
     */
    public static final int[] ATTRS_01010057 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968617, 2130968618, 2130968619, 2130968620, 2130968653, 2130968710, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968742, 2130968743, 2130968769, 2130968780, 2130968839, 2130968840, 2130968841, 2130968843, 2130968844, 2130968845, 2130968846, 2130968871, 2130968873, 2130968895, 2130968926, 2130968973, 2130968974, 2130968975, 2130968979, 2130968984, 2130969002, 2130969003, 2130969006, 2130969007, 2130969008, 2130969354, 2130969377, 2130969515, 2130969516, 2130969517, 2130969518, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969712, 2130969713, 2130969714, 2130969734, 2130969736, 2130969751, 2130969753, 2130969754, 2130969755, 2130969780, 2130969781, 2130969782, 2130969783, 2130969825, 2130969826, 2130969877, 2130969935, 2130969937, 2130969938, 2130969939, 2130969941, 2130969942, 2130969943, 2130969944, 2130969955, 2130969956, 2130970020, 2130970021, 2130970023, 2130970024, 2130970060, 2130970074, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083};
    /**
     * This table has 27 elements, which matches the ATTRS_7F04004B_INDEX constants running from 0
     * to 26. Position 0 is 2130968651, and positions 25 and 26 hold 2130970058 and 2130970059.
     */
    public static final int[] ATTRS_7F04004B = {2130968651, 2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969356, 2130969357, 2130969432, 2130969612, 2130969616, 2130969691, 2130969693, 2130970058, 2130970059};
    public static final int[] ATTRS_01010139 = {16843065, 2130969345, 2130969384, 2130969625, 2130969800, 2130969802, 2130970032, 2130970035, 2130970040};
    public static final int[] ATTRS_7F040028 = {2130968616, 2130968671, 2130969009, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969349, 2130969621, 2130969684, 2130969704, 2130969706, 2130969707, 2130969765};
    public static final int[] ATTRS_01010140 = {16843072, 2130968901, 2130969399, 2130969787, 2130969795};
    /**
     * This table has 24 elements, so valid positions are 0 to 23. Position 23, its last, holds
     * 2130969799.
     */
    public static final int[] ATTRS_0101011F_LEN24 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969323, 2130969559, 2130969560, 2130969561, 2130969704, 2130969706, 2130969707, 2130969711, 2130969787, 2130969795, 2130969799};
    public static final int[] ATTRS_7F04002D = {2130968621};
    public static final int[] ATTRS_7F040496 = {2130969750, 2130969798};
    public static final int[] ATTRS_0101013F_7F04015B = {16843071, 16843072, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752, 2130968917, 2130968918, 2130968920, 2130968921, 2130968923};
    public static final int[] ATTRS_01010108 = {16843016, 2130968766, 2130968767, 2130968768};
    /**
     * This table has 42 elements, at positions 0 to 41. The seven small values fill positions 0 to
     * 6, and position 41 holds 2130969972.
     */
    public static final int[] ATTRS_01010034_7F040574 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968772, 2130968773, 2130968777, 2130968778, 2130968781, 2130968782, 2130968783, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968796, 2130968797, 2130968798, 2130968800, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130969025, 2130969346, 2130969361, 2130969368, 2130969767, 2130969787, 2130969795, 2130969804, 2130969957, 2130969972};
    public static final int[] ATTRS_7F0400C3 = {2130968771, 2130968792, 2130968793, 2130968794, 2130969784, 2130969816, 2130969817};
    public static final int[] ATTRS_7F040329 = {2130969385, 2130969387, 2130969388};
    public static final int[] ATTRS_7F0400EF = {2130968815, 2130968818};
    public static final int[] ATTRS_7F0400F0 = {2130968816, 2130969590, 2130969785};
    public static final int[] ATTRS_7F0400FE = {2130968830, 2130968831, 2130968832, 2130968924, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969054, 2130969117, 2130969615, 2130969774, 2130969776, 2130969856, 2130970003, 2130970005, 2130970006, 2130970013, 2130970016, 2130970019};
    public static final int[] ATTRS_7F040362 = {2130969442, 2130969443};
    public static final int[] ATTRS_010101A5_7F040354 = {16843173, 16843551, 16844359, 2130968622, 2130969428};
    public static final int[] ATTRS_01010107_7F0400A9 = {16843015, 2130968734, 2130968744, 2130968745};
    public static final int[] ATTRS_010100C4_7F0405D1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968628, 2130968691, 2130968692, 2130968693, 2130968765, 2130968906, 2130968907, 2130968988, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969336, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969502, 2130969507, 2130969675, 2130969676, 2130969720, 2130969727, 2130969732, 2130969745, 2130969746, 2130969747, 2130970043, 2130970045, 2130970047, 2130970065};
    public static final int[] ATTRS_010100C4_7F0403A3 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693, 2130968765, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968903, 2130968906, 2130968907, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969336, 2130969436, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969502, 2130969503, 2130969507};
    public static final int[] ATTRS_7F04014D = {2130968909, 2130969731};
    public static final int[] ATTRS_010100C4_7F0405BF = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968628, 2130968691, 2130968692, 2130968693, 2130968765, 2130968902, 2130968906, 2130968907, 2130968972, 2130968988, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969336, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969486, 2130969487, 2130969488, 2130969489, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969502, 2130969507, 2130969675, 2130969676, 2130969720, 2130969727, 2130969732, 2130969747, 2130969844, 2130970045, 2130970047};
    public static final int[] ATTRS_7F040353 = {2130969427, 2130969854};
    public static final int[] ATTRS_010100B3_7F04039D = {16842931, 2130969439, 2130969440, 2130969441, 2130969490, 2130969500, 2130969501};
    public static final int[] ATTRS_7F04004A = {2130968650, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968958, 2130968959, 2130968960, 2130969623};
    public static final int[] ATTRS_7F040048 = {2130968648, 2130968649, 2130968690, 2130968838, 2130968993, 2130969322, 2130969824, 2130969978};
    public static final int[] ATTRS_7F0401B1 = {2130969009};
    public static final int[] ATTRS_7F0400FD = {2130968829, 2130969009, 2130969047, 2130969048, 2130969346, 2130969804, 2130969808};
    public static final int[] ATTRS_7F040076_7F040077 = {2130968694, 2130968695};
    public static final int[] ATTRS_0101000E_7F0405C6 = {16842766, 2130968671, 2130968672, 2130968709, 2130969009, 2130969025, 2130969062, 2130969063, 2130969346, 2130969358, 2130969614, 2130969742, 2130969767, 2130969787, 2130969795, 2130969804, 2130970054};
    public static final int[] ATTRS_7F040076 = {2130968694};
    public static final int[] ATTRS_7F040348 = {2130969416, 2130969513};
    public static final int[] ATTRS_7F040212 = {2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113};
    public static final int[] ATTRS_01010532 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969104, 2130969114, 2130969115, 2130969116, 2130970052};
    public static final int[] ATTRS_01010109 = {16843017, 16843264, 2130969119};
    /**
     * ATTRS_01010003_LEN2 is this table without its middle value 16842960. So 16842961 sits at
     * position 2 here but at position 1 in LEN2, and a position taken from one table reads a
     * different value in the other.
     */
    public static final int[] ATTRS_01010003_LEN3 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_01010003_LEN2 = {16842755, 16842961};
    public static final int[] ATTRS_0101019D = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_010101A5_01010514 = {16843173, 16844052};
    public static final int[] ATTRS_7F040030 = {2130968624, 2130968706, 2130968728, 2130968925, 2130968946, 2130969378, 2130969379, 2130969380, 2130969381, 2130969702, 2130969769, 2130969770, 2130969771, 2130970067};
    public static final int[] ATTRS_7F0403D7 = {2130969559, 2130969560, 2130969561, 2130969704, 2130969706, 2130969707, 2130969709, 2130969711};
    public static final int[] ATTRS_0101031F_7F0405BF = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968950, 2130969120, 2130969675, 2130969677, 2130970043, 2130970045, 2130970047};
    /**
     * ATTRS_0101031F_7F0405D9 and ATTRS_0101031F_7F0405D8 have 21 elements each and share
     * positions 0 to 15. After that they are offset by one: 2130970069 is at position 16 here but
     * at position 17 in the 7F0405D8 table, which holds 2130970068 at 16.
     */
    public static final int[] ATTRS_0101031F_7F0405D9 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968950, 2130969120, 2130969675, 2130969677, 2130970045, 2130970047, 2130970069, 2130970070, 2130970071, 2130970072, 2130970073};
    public static final int[] ATTRS_7F040176 = {2130968950, 2130968988, 2130969120, 2130969425, 2130969677, 2130969720, 2130969722, 2130969723, 2130969724, 2130969725, 2130969818, 2130970045};
    public static final int[] ATTRS_0101031F_7F0405D8 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968950, 2130969120, 2130969675, 2130969677, 2130970045, 2130970047, 2130970068, 2130970069, 2130970070, 2130970071, 2130970072};
    public static final int[] ATTRS_7F040220 = {2130969120, 2130969677, 2130969678, 2130969679, 2130969694, 2130969696, 2130969697, 2130970049, 2130970050, 2130970051, 2130970062, 2130970063, 2130970064};
    public static final int[] ATTRS_010100C4_7F04041C = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968691, 2130968692, 2130968693, 2130968765, 2130968906, 2130968907, 2130969336, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969502, 2130969507, 2130969613, 2130969618, 2130969624, 2130969628};
    public static final int[] ATTRS_010100AF_7F0404CB = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968977, 2130968982, 2130969619, 2130969803};
    public static final int[] ATTRS_010100B3_01010181 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_7F040326 = {2130969382, 2130969386};
    public static final int[] ATTRS_010102AC = {16843436, 16843437};
    public static final int[] ATTRS_7F040058 = {2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
    public static final int[] ATTRS_7F0403DA = {2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567};
    public static final int[] ATTRS_01010220 = {16843296, 16843916, 2130969001, 2130969811, 2130969812, 2130969813, 2130969814};
    /**
     * This table has 22 elements. Positions 6 and 7 hold 2130968671 and 2130968672, the same
     * values that ATTRS_010100D4_7F040060 keeps at positions 1 and 2.
     */
    public static final int[] ATTRS_010100D4_7F0405A2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968934, 2130969009, 2130969359, 2130969362, 2130969363, 2130969366, 2130969370, 2130969371, 2130969767, 2130969787, 2130969795, 2130969857, 2130969858, 2130970018};
    public static final int[] ATTRS_0101000E_7F0404D9 = {16842766, 2130968770, 2130969784, 2130969817};
    public static final int[] ATTRS_0101020D = {16843277, 2130968671, 2130968961, 2130968962, 2130968963, 2130968964, 2130969690, 2130969752, 2130970088, 2130970089, 2130970090};
    public static final int[] ATTRS_010101B7 = {16843191, 16843192, 16843193, 16843194, 2130969397, 2130969409, 2130969410, 2130969417, 2130969418, 2130969423};
    public static final int[] ATTRS_010101E5 = {16843237, 2130968749, 2130968772, 2130968774, 2130968775, 2130968776, 2130968777, 2130969767, 2130969787, 2130969795, 2130969848, 2130969857, 2130969858};
    public static final int[] ATTRS_01010107_7F0405C8 = {16843015, 2130968734, 2130968736, 2130968738, 2130968739, 2130968744, 2130968764, 2130968779, 2130969026, 2130969033, 2130970056};
    public static final int[] ATTRS_7F0404F9 = {2130969849, 2130969850};
    public static final int[] ATTRS_7F040192 = {2130968978, 2130968980, 2130968981, 2130968983, 2130969434};
    public static final int[] ATTRS_7F0400A8 = {2130968744, 2130970056};
    public static final int[] ATTRS_7F0404BB = {2130969787, 2130969795};
    public static final int[] ATTRS_7F04057D = {2130969981, 2130969982, 2130969983, 2130969984, 2130970036, 2130970037, 2130970038};
    public static final int[] ATTRS_010104B6 = {16843958, 16844159, 2130969512};
    public static final int[] ATTRS_01010034_7F0403A8 = {16842804, 16844159, 2130969512};
    public static final int[] ATTRS_7F04005F = {2130968671, 2130968817, 2130969426};
    public static final int[] ATTRS_7F0403BB = {2130969531, 2130969533, 2130969684, 2130969866, 2130970004};
    public static final int[] ATTRS_0101000E_010101E0 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_01010002_7F0405AA = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968910, 2130969370, 2130969371, 2130969692, 2130969801, 2130970026};
    public static final int[] ATTRS_010100AE = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969741, 2130969859};
    public static final int[] ATTRS_7F04041D = {2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634};
    public static final int[] ATTRS_7F040031 = {2130968625, 2130968628, 2130968988, 2130969674, 2130969676, 2130969720, 2130969745, 2130969746, 2130969747, 2130970045};
    public static final int[] ATTRS_7F04045F = {2130969695, 2130969698};
    public static final int[] ATTRS_7F040046 = {2130968646, 2130968947, 2130969436, 2130969635, 2130969675, 2130969805};
    public static final int[] ATTRS_7F040185 = {2130968965, 2130969437};
    public static final int[] ATTRS_7F040535 = {2130969909, 2130969910, 2130969911};
    public static final int[] ATTRS_01010155 = {16843093, 16843097, 16843173, 2130969558, 2130969787};
    public static final int[] ATTRS_7F040026 = {2130968614, 2130968671, 2130969009, 2130969395, 2130969396, 2130969401, 2130969402, 2130969406, 2130969407, 2130969408, 2130969420, 2130969421, 2130969422, 2130969423, 2130969431, 2130969620};
    public static final int[] ATTRS_7F0402FB = {2130969339, 2130969404, 2130969622, 2130969704, 2130969709, 2130969711, 2130969787, 2130969795};
    public static final int[] ATTRS_010100B3_7F0405AB = {16842931, 16842964, 16842973, 16843039, 2130968712, 2130968980, 2130968981, 2130968999, 2130969009, 2130969339, 2130969396, 2130969398, 2130969400, 2130969401, 2130969402, 2130969403, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969419, 2130969421, 2130969423, 2130969424, 2130969620, 2130969787, 2130969795, 2130969860, 2130969861, 2130969862, 2130969863, 2130970027};
    public static final int[] ATTRS_7F0400EE = {2130968814, 2130969908};
    public static final int[] ATTRS_7F04004C = {2130968652, 2130968985, 2130968986, 2130968987, 2130969511, 2130969609, 2130969617, 2130969680, 2130969688, 2130969700, 2130969768, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130970028, 2130970029, 2130970030};
    public static final int[] ATTRS_01010176 = {16843126, 16843465, 2130969701};
    public static final int[] ATTRS_7F0404F5 = {2130969845};
    public static final int[] ATTRS_010100DC = {16842972, 16843551, 2130969478, 2130969675, 2130970065};
    public static final int[] ATTRS_7F0403F6 = {2130969590};
    public static final int[] ATTRS_7F04041A = {2130969626, 2130970057};
    public static final int[] ATTRS_7F040467 = {2130969703, 2130969710};
    public static final int[] ATTRS_010100C4_7F0404EB = {16842948, 16842987, 16842993, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969438, 2130969766, 2130969823, 2130969835};
    public static final int[] ATTRS_7F04032E = {2130969390};
    public static final int[] ATTRS_7F04007D = {2130968701};
    public static final int[] ATTRS_01010034_7F040592 = {16842804, 16843087, 16843088, 2130968671, 2130968966, 2130968968, 2130969009, 2130969118, 2130969347, 2130969684, 2130969857, 2130969858, 2130970002};
    public static final int[] ATTRS_01010034_7F0405D2 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968626, 2130968627, 2130968654, 2130968661, 2130968671, 2130968819, 2130968900, 2130968967, 2130969324, 2130969339, 2130969347, 2130969372, 2130969435, 2130969748, 2130969749, 2130969777, 2130969778, 2130969779, 2130969864, 2130969873, 2130970055, 2130970066};
    public static final int[] ATTRS_7F040161 = {2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939};
    public static final int[] ATTRS_7F040155 = {2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969787, 2130969795, 2130969857, 2130969858};
    public static final int[] ATTRS_0101011F_LEN8 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968928, 2130969787, 2130969795};
    public static final int[] ATTRS_0101000E_7F0405B7 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969337, 2130969338, 2130969429, 2130969430, 2130969627, 2130969979, 2130969980, 2130969985, 2130969986, 2130969987, 2130969991, 2130969992, 2130969993, 2130969997, 2130969998, 2130969999, 2130970032, 2130970033, 2130970034, 2130970039};
    public static final int[] ATTRS_7F0404DC = {2130969820, 2130969821, 2130969822};
    public static final int[] ATTRS_0101011F_LEN10 = {16843039, 2130968612, 2130968629, 2130968668, 2130968671, 2130968672, 2130969009, 2130969610, 2130969787, 2130969795};
    public static final int[] ATTRS_010100B2 = {16842930, 16843126, 16843131, 16843362, 2130969735};
    public static final int[] ATTRS_010100D0_7F04014C = {16842960, 2130968908};
    public static final int[] ATTRS_0101011C_COPY = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * The single value 16843161 is position 1 of ATTRS_010100D0_01010199 and position 0 of
     * ATTRS_01010199_0101044B.
     */
    public static final int[] ATTRS_01010199 = {16843161};
    public static final int[] ATTRS_7F040189 = {2130968969};
    public static final int[] ATTRS_01010124 = {16843044, 16843045, 16843074, 2130969806, 2130969828, 2130969875, 2130969876, 2130969878, 2130969988, 2130969989, 2130969990, 2130970031, 2130970041, 2130970042};
    public static final int[] ATTRS_7F0405C8 = {2130970056};
    public static final int[] ATTRS_01010002_0101014F = {16842754, 16842994, 16843087};
    /**
     * This table has 27 elements, which fits the ATTRS_7F040517_INDEX constants running from 0 to
     * 26.
     */
    public static final int[] ATTRS_7F040517 = {2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969902, 2130969903, 2130969905, 2130969906, 2130969907};
    public static final int[] ATTRS_01010095 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969105, 2130969115, 2130969912, 2130969967};
    public static final int[] ATTRS_7F04056A = {2130969962};
    /**
     * This table has 74 elements, so ATTRS_0101000E_7F040510_INDEX_73 reads its last value,
     * 2130969872. Reading at 74 or beyond throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_0101000E_7F040510 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968948, 2130968949, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969038, 2130969341, 2130969342, 2130969343, 2130969344, 2130969350, 2130969351, 2130969352, 2130969353, 2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969728, 2130969729, 2130969730, 2130969738, 2130969739, 2130969740, 2130969787, 2130969795, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969870, 2130969871, 2130969872};
    public static final int[] ATTRS_01010034_7F0401C0 = {16842804, 2130969023, 2130969024};
    public static final int[] ATTRS_010100AF_7F04059F = {16842927, 16843072, 2130968735, 2130968827, 2130968828, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969530, 2130969532, 2130969611, 2130969620, 2130969682, 2130969683, 2130969735, 2130969865, 2130969867, 2130969868, 2130970003, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970014, 2130970015};
    public static final int[] ATTRS_01010034_7F04005F = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671};
    /**
     * These twelve values begin with 16843552 through 16843840, which match positions 1 to 11 of
     * ATTRS_0101031F_7F0405BF. Position 0 here therefore holds what that table holds at position
     * 1, and position 11 here, 2130970043, is not taken from that run.
     */
    public static final int[] ATTRS_01010320 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970043};
    public static final int[] ATTRS_010100D0_7F0405BE = {16842960, 2130968660, 2130968904, 2130968905, 2130969004, 2130969437, 2130969672, 2130969720, 2130969836, 2130970044, 2130970046};
    /**
     * 2130968908 is at position 0 of this table but at position 1 of ATTRS_010100D0_7F04014C,
     * which puts 16842960 in front of it.
     */
    public static final int[] ATTRS_7F04014C = {2130968908, 2130969761, 2130969762, 2130969763, 2130969764};
    public static final int[] ATTRS_01010000 = {16842752, 16842970, 2130969705, 2130969708, 2130969977};
    public static final int[] ATTRS_010100D4_7F040060 = {16842964, 2130968671, 2130968672};
    /**
     * The single value 16842948 is position 0 of ATTRS_010100C4_7F0405D1, ATTRS_010100C4_7F0403A3,
     * ATTRS_010100C4_7F0405BF, ATTRS_010100C4_7F04041C and ATTRS_010100C4_7F0404EB.
     */
    public static final int[] ATTRS_010100C4 = {16842948};
    /**
     * 16842960 opens this table, ATTRS_010100D0_01010199, ATTRS_010100D0_7F04014C and
     * ATTRS_010100D0_7F0405BE. The values after position 0 differ in each of those tables.
     */
    public static final int[] ATTRS_010100D0_010100F3 = {16842960, 16842994, 16842995};
}
