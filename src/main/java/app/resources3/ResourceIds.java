/*
 * Holds fixed, ordered lists of attribute ids as int arrays, plus int constants that give the
 * position of one id inside a particular array. A caller reads an id as SET[SET_INDEX_n], so each
 * constant fits only the array whose name it extends. The same id often sits at different
 * positions in different sets. There are no methods, and the only state is the arrays' own
 * elements, filled when the class loads. An OF_n suffix tells apart sets that share first and last
 * id by how many ids they hold; single-id and zero-length sets also appear.
 */
package app.resources3;

/**
 * Styleable attribute id sets and the positions of single attributes within them.
 * Each set is named after its first and last attribute id; each position constant
 * carries the name of its set followed by the index it stands for.
 */
public final class ResourceIds {

	/**
	 * Positions into STYLEABLE_16842964_2130969817, which holds nine ids, so the valid range is 0
	 * to 8 and every position has a constant. Tracing one:
	 * STYLEABLE_16842964_2130969817[STYLEABLE_16842964_2130969817_INDEX_3] reads the fourth entry,
	 * 2130969048. These are static final ints set from literals, so they are compile-time
	 * constants that javac copies into each class that reads them; changing a value needs every
	 * reader recompiled.
	 */
	public final static int STYLEABLE_16842964_2130969817_INDEX_0 = 0;
	public final static int STYLEABLE_16842964_2130969817_INDEX_1 = 1;
	public final static int STYLEABLE_16842964_2130969817_INDEX_2 = 2;
	public final static int STYLEABLE_16842964_2130969817_INDEX_3 = 3;
	public final static int STYLEABLE_16842964_2130969817_INDEX_4 = 4;
	public final static int STYLEABLE_16842964_2130969817_INDEX_5 = 5;
	public final static int STYLEABLE_16842964_2130969817_INDEX_6 = 6;
	public final static int STYLEABLE_16842964_2130969817_INDEX_7 = 7;
	public final static int STYLEABLE_16842964_2130969817_INDEX_8 = 8;

	/**
	 * Positions 0 to 2 of the three-entry STYLEABLE_2130969363_2130969365. Here the ids are
	 * consecutive, so INDEX_n happens to pick 2130969363 + n; sets with gaps do not follow that
	 * rule.
	 */
	public final static int STYLEABLE_2130969363_2130969365_INDEX_0 = 0;
	public final static int STYLEABLE_2130969363_2130969365_INDEX_1 = 1;
	public final static int STYLEABLE_2130969363_2130969365_INDEX_2 = 2;

	/**
	 * Positions 0 through 26 of the 27-entry STYLEABLE_2130968652_2130970053, with no gaps. The
	 * ids jump from 2130968692 at position 17 to 2130969196 at position 18, so a position cannot
	 * be worked out from an id by subtraction; it has to be found in the array.
	 */
	public final static int STYLEABLE_2130968652_2130970053_INDEX_0 = 0;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_1 = 1;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_2 = 2;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_3 = 3;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_4 = 4;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_5 = 5;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_6 = 6;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_7 = 7;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_8 = 8;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_9 = 9;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_10 = 10;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_11 = 11;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_12 = 12;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_13 = 13;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_14 = 14;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_15 = 15;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_16 = 16;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_17 = 17;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_18 = 18;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_19 = 19;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_20 = 20;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_21 = 21;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_22 = 22;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_23 = 23;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_24 = 24;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_25 = 25;
	public final static int STYLEABLE_2130968652_2130970053_INDEX_26 = 26;

	/**
	 * Positions into the 24-entry STYLEABLE_16843039_2130969742. Constants name 0 through 21 and
	 * 23; position 22 holds 2130969717, and the last position, 23, holds 2130969742. A constant
	 * only means something with its own array: 2130968674 sits at position 3 here but at position
	 * 1 of STYLEABLE_16842766_2130970044.
	 */
	public final static int STYLEABLE_16843039_2130969742_INDEX_0 = 0;
	public final static int STYLEABLE_16843039_2130969742_INDEX_1 = 1;
	public final static int STYLEABLE_16843039_2130969742_INDEX_2 = 2;
	public final static int STYLEABLE_16843039_2130969742_INDEX_3 = 3;
	public final static int STYLEABLE_16843039_2130969742_INDEX_4 = 4;
	public final static int STYLEABLE_16843039_2130969742_INDEX_5 = 5;
	public final static int STYLEABLE_16843039_2130969742_INDEX_6 = 6;
	public final static int STYLEABLE_16843039_2130969742_INDEX_7 = 7;
	public final static int STYLEABLE_16843039_2130969742_INDEX_8 = 8;
	public final static int STYLEABLE_16843039_2130969742_INDEX_9 = 9;
	public final static int STYLEABLE_16843039_2130969742_INDEX_10 = 10;
	public final static int STYLEABLE_16843039_2130969742_INDEX_11 = 11;
	public final static int STYLEABLE_16843039_2130969742_INDEX_12 = 12;
	public final static int STYLEABLE_16843039_2130969742_INDEX_13 = 13;
	public final static int STYLEABLE_16843039_2130969742_INDEX_14 = 14;
	public final static int STYLEABLE_16843039_2130969742_INDEX_15 = 15;
	public final static int STYLEABLE_16843039_2130969742_INDEX_16 = 16;
	public final static int STYLEABLE_16843039_2130969742_INDEX_17 = 17;
	public final static int STYLEABLE_16843039_2130969742_INDEX_18 = 18;
	public final static int STYLEABLE_16843039_2130969742_INDEX_19 = 19;
	public final static int STYLEABLE_16843039_2130969742_INDEX_20 = 20;
	public final static int STYLEABLE_16843039_2130969742_INDEX_21 = 21;
	public final static int STYLEABLE_16843039_2130969742_INDEX_23 = 23;

	/**
	 * The only position constant for the 13-entry STYLEABLE_16843071_2130968941. Index 3 reads
	 * 2130968761, which comes after 16843071, 16843072 and 2130968760.
	 */
	public final static int STYLEABLE_16843071_2130968941_INDEX_3 = 3;

	/**
	 * Position 0 of the eleven consecutive ids in STYLEABLE_2130968768_2130968778, which reads
	 * 2130968768 itself.
	 */
	public final static int STYLEABLE_2130968768_2130968778_INDEX_0 = 0;

	/**
	 * Positions into the 42-entry STYLEABLE_16842804_2130969943, with constants for 0, 1, 3 to 37
	 * and 39 to 41. Seven small ids fill positions 0 to 6, so INDEX_4 reads 16843039 and INDEX_7
	 * reads the first large id, 2130968788. Positions 2 and 38 hold 16842904 and 2130969717.
	 */
	public final static int STYLEABLE_16842804_2130969943_INDEX_0 = 0;
	public final static int STYLEABLE_16842804_2130969943_INDEX_1 = 1;
	public final static int STYLEABLE_16842804_2130969943_INDEX_3 = 3;
	public final static int STYLEABLE_16842804_2130969943_INDEX_4 = 4;
	public final static int STYLEABLE_16842804_2130969943_INDEX_5 = 5;
	public final static int STYLEABLE_16842804_2130969943_INDEX_6 = 6;
	public final static int STYLEABLE_16842804_2130969943_INDEX_7 = 7;
	public final static int STYLEABLE_16842804_2130969943_INDEX_8 = 8;
	public final static int STYLEABLE_16842804_2130969943_INDEX_9 = 9;
	public final static int STYLEABLE_16842804_2130969943_INDEX_10 = 10;
	public final static int STYLEABLE_16842804_2130969943_INDEX_11 = 11;
	public final static int STYLEABLE_16842804_2130969943_INDEX_12 = 12;
	public final static int STYLEABLE_16842804_2130969943_INDEX_13 = 13;
	public final static int STYLEABLE_16842804_2130969943_INDEX_14 = 14;
	public final static int STYLEABLE_16842804_2130969943_INDEX_15 = 15;
	public final static int STYLEABLE_16842804_2130969943_INDEX_16 = 16;
	public final static int STYLEABLE_16842804_2130969943_INDEX_17 = 17;
	public final static int STYLEABLE_16842804_2130969943_INDEX_18 = 18;
	public final static int STYLEABLE_16842804_2130969943_INDEX_19 = 19;
	public final static int STYLEABLE_16842804_2130969943_INDEX_20 = 20;
	public final static int STYLEABLE_16842804_2130969943_INDEX_21 = 21;
	public final static int STYLEABLE_16842804_2130969943_INDEX_22 = 22;
	public final static int STYLEABLE_16842804_2130969943_INDEX_23 = 23;
	public final static int STYLEABLE_16842804_2130969943_INDEX_24 = 24;
	public final static int STYLEABLE_16842804_2130969943_INDEX_25 = 25;
	public final static int STYLEABLE_16842804_2130969943_INDEX_26 = 26;
	public final static int STYLEABLE_16842804_2130969943_INDEX_27 = 27;
	public final static int STYLEABLE_16842804_2130969943_INDEX_28 = 28;
	public final static int STYLEABLE_16842804_2130969943_INDEX_29 = 29;
	public final static int STYLEABLE_16842804_2130969943_INDEX_30 = 30;
	public final static int STYLEABLE_16842804_2130969943_INDEX_31 = 31;
	public final static int STYLEABLE_16842804_2130969943_INDEX_32 = 32;
	public final static int STYLEABLE_16842804_2130969943_INDEX_33 = 33;
	public final static int STYLEABLE_16842804_2130969943_INDEX_34 = 34;
	public final static int STYLEABLE_16842804_2130969943_INDEX_35 = 35;
	public final static int STYLEABLE_16842804_2130969943_INDEX_36 = 36;
	public final static int STYLEABLE_16842804_2130969943_INDEX_37 = 37;
	public final static int STYLEABLE_16842804_2130969943_INDEX_39 = 39;
	public final static int STYLEABLE_16842804_2130969943_INDEX_40 = 40;
	/**
	 * The last position, which reads 2130969943. The array's length is 42, so any index from 42 up
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public final static int STYLEABLE_16842804_2130969943_INDEX_41 = 41;

	/**
	 * Both positions of the two-entry STYLEABLE_2130968828_2130968831, reading 2130968828 and
	 * 2130968831.
	 */
	public final static int STYLEABLE_2130968828_2130968831_INDEX_0 = 0;
	public final static int STYLEABLE_2130968828_2130968831_INDEX_1 = 1;

	/**
	 * Positions into STYLEABLE_2130968829_2130969707, whose middle entry at INDEX_1 is 2130969447.
	 * That same id is the only entry of STYLEABLE_2130969447, where it sits at position 0 instead.
	 */
	public final static int STYLEABLE_2130968829_2130969707_INDEX_0 = 0;
	public final static int STYLEABLE_2130968829_2130969707_INDEX_1 = 1;
	public final static int STYLEABLE_2130968829_2130969707_INDEX_2 = 2;

	/**
	 * Positions into the seven-entry STYLEABLE_2130968842_2130969764, named for 0 and for 2 to 6;
	 * position 1 holds 2130969048. INDEX_5 reads 2130969750, the sixth entry.
	 */
	public final static int STYLEABLE_2130968842_2130969764_INDEX_0 = 0;
	public final static int STYLEABLE_2130968842_2130969764_INDEX_2 = 2;
	public final static int STYLEABLE_2130968842_2130969764_INDEX_3 = 3;
	public final static int STYLEABLE_2130968842_2130969764_INDEX_4 = 4;
	public final static int STYLEABLE_2130968842_2130969764_INDEX_5 = 5;
	public final static int STYLEABLE_2130968842_2130969764_INDEX_6 = 6;

	/**
	 * Positions 0 and 1 of STYLEABLE_2130968699_2130968700. The single-entry STYLEABLE_2130968699
	 * also starts with 2130968699 and has its own INDEX_0 constant further down; the two zeros are
	 * equal but belong to different arrays.
	 */
	public final static int STYLEABLE_2130968699_2130968700_INDEX_0 = 0;
	public final static int STYLEABLE_2130968699_2130968700_INDEX_1 = 1;

	/**
	 * Positions into the 17-entry STYLEABLE_16842766_2130970044, named for 0 to 12, 15 and 16;
	 * positions 13 and 14 hold 2130969709 and 2130969717. For example, INDEX_4 reads 2130969048
	 * and INDEX_16 reads the last id, 2130970044.
	 */
	public final static int STYLEABLE_16842766_2130970044_INDEX_0 = 0;
	public final static int STYLEABLE_16842766_2130970044_INDEX_1 = 1;
	public final static int STYLEABLE_16842766_2130970044_INDEX_2 = 2;
	public final static int STYLEABLE_16842766_2130970044_INDEX_3 = 3;
	public final static int STYLEABLE_16842766_2130970044_INDEX_4 = 4;
	public final static int STYLEABLE_16842766_2130970044_INDEX_5 = 5;
	public final static int STYLEABLE_16842766_2130970044_INDEX_6 = 6;
	public final static int STYLEABLE_16842766_2130970044_INDEX_7 = 7;
	public final static int STYLEABLE_16842766_2130970044_INDEX_8 = 8;
	public final static int STYLEABLE_16842766_2130970044_INDEX_9 = 9;
	public final static int STYLEABLE_16842766_2130970044_INDEX_10 = 10;
	public final static int STYLEABLE_16842766_2130970044_INDEX_11 = 11;
	public final static int STYLEABLE_16842766_2130970044_INDEX_12 = 12;
	/**
	 * The jump from 12 to 15 matches the array, where 2130969750 sits at position 15. Renumbering
	 * these constants to close the jump would point them at the wrong ids.
	 */
	public final static int STYLEABLE_16842766_2130970044_INDEX_15 = 15;
	public final static int STYLEABLE_16842766_2130970044_INDEX_16 = 16;

	/**
	 * Position 0 of the single-entry STYLEABLE_2130968699, the only valid index for that array.
	 */
	public final static int STYLEABLE_2130968699_INDEX_0 = 0;

	/**
	 * Positions 0 to 2 of STYLEABLE_16843017_2130969167, which holds 16843017, 16843264 and
	 * 2130969167 in that order.
	 */
	public final static int STYLEABLE_16843017_2130969167_INDEX_0 = 0;
	public final static int STYLEABLE_16843017_2130969167_INDEX_1 = 1;
	public final static int STYLEABLE_16843017_2130969167_INDEX_2 = 2;

	/**
	 * Positions into the five-entry STYLEABLE_2130968667_2130968674. Its ids run from 2130968667
	 * to 2130968670 and then skip to 2130968674, which INDEX_4 reads.
	 */
	public final static int STYLEABLE_2130968667_2130968674_INDEX_0 = 0;
	public final static int STYLEABLE_2130968667_2130968674_INDEX_1 = 1;
	public final static int STYLEABLE_2130968667_2130968674_INDEX_2 = 2;
	public final static int STYLEABLE_2130968667_2130968674_INDEX_3 = 3;
	public final static int STYLEABLE_2130968667_2130968674_INDEX_4 = 4;

	/**
	 * Positions 0 to 6 of STYLEABLE_16843296_2130969771. INDEX_2 reads 2130969038, the first large
	 * id after 16843296 and 16843916.
	 */
	public final static int STYLEABLE_16843296_2130969771_INDEX_0 = 0;
	public final static int STYLEABLE_16843296_2130969771_INDEX_1 = 1;
	public final static int STYLEABLE_16843296_2130969771_INDEX_2 = 2;
	public final static int STYLEABLE_16843296_2130969771_INDEX_3 = 3;
	public final static int STYLEABLE_16843296_2130969771_INDEX_4 = 4;
	public final static int STYLEABLE_16843296_2130969771_INDEX_5 = 5;
	public final static int STYLEABLE_16843296_2130969771_INDEX_6 = 6;

	/**
	 * Positions into the 22-entry STYLEABLE_16842964_2130969995, named for 0 to 16 and 19 to 21;
	 * positions 17 and 18 hold 2130969709 and 2130969717. So INDEX_19 reads 2130969819 and
	 * INDEX_21 reads the last id, 2130969995.
	 */
	public final static int STYLEABLE_16842964_2130969995_INDEX_0 = 0;
	public final static int STYLEABLE_16842964_2130969995_INDEX_1 = 1;
	public final static int STYLEABLE_16842964_2130969995_INDEX_2 = 2;
	public final static int STYLEABLE_16842964_2130969995_INDEX_3 = 3;
	public final static int STYLEABLE_16842964_2130969995_INDEX_4 = 4;
	public final static int STYLEABLE_16842964_2130969995_INDEX_5 = 5;
	public final static int STYLEABLE_16842964_2130969995_INDEX_6 = 6;
	public final static int STYLEABLE_16842964_2130969995_INDEX_7 = 7;
	public final static int STYLEABLE_16842964_2130969995_INDEX_8 = 8;
	public final static int STYLEABLE_16842964_2130969995_INDEX_9 = 9;
	public final static int STYLEABLE_16842964_2130969995_INDEX_10 = 10;
	public final static int STYLEABLE_16842964_2130969995_INDEX_11 = 11;
	public final static int STYLEABLE_16842964_2130969995_INDEX_12 = 12;
	public final static int STYLEABLE_16842964_2130969995_INDEX_13 = 13;
	public final static int STYLEABLE_16842964_2130969995_INDEX_14 = 14;
	public final static int STYLEABLE_16842964_2130969995_INDEX_15 = 15;
	public final static int STYLEABLE_16842964_2130969995_INDEX_16 = 16;
	public final static int STYLEABLE_16842964_2130969995_INDEX_19 = 19;
	public final static int STYLEABLE_16842964_2130969995_INDEX_20 = 20;
	public final static int STYLEABLE_16842964_2130969995_INDEX_21 = 21;

	/**
	 * Positions 0 to 3 of STYLEABLE_16842766_2130969775, which holds 16842766, 2130968786,
	 * 2130969706 and 2130969775.
	 */
	public final static int STYLEABLE_16842766_2130969775_INDEX_0 = 0;
	public final static int STYLEABLE_16842766_2130969775_INDEX_1 = 1;
	public final static int STYLEABLE_16842766_2130969775_INDEX_2 = 2;
	public final static int STYLEABLE_16842766_2130969775_INDEX_3 = 3;

	/**
	 * Positions into the eleven-entry STYLEABLE_16843277_2130970085. No constant names position 0,
	 * which holds 16843277, or position 6, which holds 2130969565. INDEX_1 reads 2130968674 and
	 * INDEX_7 reads 2130969653.
	 */
	public final static int STYLEABLE_16843277_2130970085_INDEX_1 = 1;
	public final static int STYLEABLE_16843277_2130970085_INDEX_2 = 2;
	public final static int STYLEABLE_16843277_2130970085_INDEX_3 = 3;
	public final static int STYLEABLE_16843277_2130970085_INDEX_4 = 4;
	public final static int STYLEABLE_16843277_2130970085_INDEX_5 = 5;
	public final static int STYLEABLE_16843277_2130970085_INDEX_7 = 7;
	public final static int STYLEABLE_16843277_2130970085_INDEX_8 = 8;
	public final static int STYLEABLE_16843277_2130970085_INDEX_9 = 9;
	public final static int STYLEABLE_16843277_2130970085_INDEX_10 = 10;

	/**
	 * Positions 0 to 9 of STYLEABLE_16843191_2130969265. Four consecutive small ids starting at
	 * 16843191 fill 0 to 3, then INDEX_4 reads 2130969239 and INDEX_9 reads 2130969265.
	 */
	public final static int STYLEABLE_16843191_2130969265_INDEX_0 = 0;
	public final static int STYLEABLE_16843191_2130969265_INDEX_1 = 1;
	public final static int STYLEABLE_16843191_2130969265_INDEX_2 = 2;
	public final static int STYLEABLE_16843191_2130969265_INDEX_3 = 3;
	public final static int STYLEABLE_16843191_2130969265_INDEX_4 = 4;
	public final static int STYLEABLE_16843191_2130969265_INDEX_5 = 5;
	public final static int STYLEABLE_16843191_2130969265_INDEX_6 = 6;
	public final static int STYLEABLE_16843191_2130969265_INDEX_7 = 7;
	public final static int STYLEABLE_16843191_2130969265_INDEX_8 = 8;
	public final static int STYLEABLE_16843191_2130969265_INDEX_9 = 9;

	/**
	 * Positions into the 13-entry STYLEABLE_16843237_2130969820, named for 0 to 7, 11 and 12.
	 * Positions 8 to 10 hold 2130969671, 2130969709 and 2130969717, so INDEX_11 reads 2130969819.
	 */
	public final static int STYLEABLE_16843237_2130969820_INDEX_0 = 0;
	public final static int STYLEABLE_16843237_2130969820_INDEX_1 = 1;
	public final static int STYLEABLE_16843237_2130969820_INDEX_2 = 2;
	public final static int STYLEABLE_16843237_2130969820_INDEX_3 = 3;
	public final static int STYLEABLE_16843237_2130969820_INDEX_4 = 4;
	public final static int STYLEABLE_16843237_2130969820_INDEX_5 = 5;
	public final static int STYLEABLE_16843237_2130969820_INDEX_6 = 6;
	public final static int STYLEABLE_16843237_2130969820_INDEX_7 = 7;
	public final static int STYLEABLE_16843237_2130969820_INDEX_11 = 11;
	public final static int STYLEABLE_16843237_2130969820_INDEX_12 = 12;

	/**
	 * Positions into the eleven-entry STYLEABLE_16843015_2130970046, named for 0 to 4 and 6 to 10;
	 * position 5 holds 2130968751. INDEX_6 reads 2130968779 and INDEX_10 reads the last id,
	 * 2130970046.
	 */
	public final static int STYLEABLE_16843015_2130970046_INDEX_0 = 0;
	public final static int STYLEABLE_16843015_2130970046_INDEX_1 = 1;
	public final static int STYLEABLE_16843015_2130970046_INDEX_2 = 2;
	public final static int STYLEABLE_16843015_2130970046_INDEX_3 = 3;
	public final static int STYLEABLE_16843015_2130970046_INDEX_4 = 4;
	public final static int STYLEABLE_16843015_2130970046_INDEX_6 = 6;
	public final static int STYLEABLE_16843015_2130970046_INDEX_7 = 7;
	public final static int STYLEABLE_16843015_2130970046_INDEX_8 = 8;
	public final static int STYLEABLE_16843015_2130970046_INDEX_9 = 9;
	public final static int STYLEABLE_16843015_2130970046_INDEX_10 = 10;

	/**
	 * Both positions of STYLEABLE_2130968751_2130970046. The id 2130968751 sits at position 0
	 * here, at position 5 of STYLEABLE_16843015_2130970046 and at position 2 of
	 * STYLEABLE_16843015_2130968752, so each set needs its own constants.
	 */
	public final static int STYLEABLE_2130968751_2130970046_INDEX_0 = 0;
	public final static int STYLEABLE_2130968751_2130970046_INDEX_1 = 1;

	/**
	 * Both positions of STYLEABLE_2130969709_2130969717: INDEX_0 reads 2130969709 and INDEX_1
	 * reads 2130969717. The same pair also appears inside many larger sets, at positions that vary
	 * from set to set.
	 */
	public final static int STYLEABLE_2130969709_2130969717_INDEX_0 = 0;
	public final static int STYLEABLE_2130969709_2130969717_INDEX_1 = 1;

	/**
	 * Positions 0 to 2 of STYLEABLE_16843958_2130969372. It differs from
	 * STYLEABLE_16842804_2130969372 only in its first id. The two sets' constants have equal
	 * values, and positions 1 and 2 read the same ids, but position 0 does not.
	 */
	public final static int STYLEABLE_16843958_2130969372_INDEX_0 = 0;
	public final static int STYLEABLE_16843958_2130969372_INDEX_1 = 1;
	public final static int STYLEABLE_16843958_2130969372_INDEX_2 = 2;

	/**
	 * Positions 0 to 2 of STYLEABLE_16842804_2130969372. Its INDEX_0 reads 16842804, where the set
	 * above reads 16843958.
	 */
	public final static int STYLEABLE_16842804_2130969372_INDEX_0 = 0;
	public final static int STYLEABLE_16842804_2130969372_INDEX_1 = 1;
	public final static int STYLEABLE_16842804_2130969372_INDEX_2 = 2;

	/**
	 * Positions 0 to 4 of STYLEABLE_2130969392_2130969981. INDEX_2 reads 2130969558 and INDEX_4
	 * reads 2130969981.
	 */
	public final static int STYLEABLE_2130969392_2130969981_INDEX_0 = 0;
	public final static int STYLEABLE_2130969392_2130969981_INDEX_1 = 1;
	public final static int STYLEABLE_2130969392_2130969981_INDEX_2 = 2;
	public final static int STYLEABLE_2130969392_2130969981_INDEX_3 = 3;
	public final static int STYLEABLE_2130969392_2130969981_INDEX_4 = 4;

	/**
	 * Position 0 of the single-entry STYLEABLE_2130969447.
	 */
	public final static int STYLEABLE_2130969447_INDEX_0 = 0;

	/**
	 * The only constant for the twelve-entry STYLEABLE_16842948_2130969797; it reads the first id,
	 * 16842948.
	 */
	public final static int STYLEABLE_16842948_2130969797_INDEX_0 = 0;

	/**
	 * Position 0 of the single-entry STYLEABLE_2130968706.
	 */
	public final static int STYLEABLE_2130968706_INDEX_0 = 0;

	/**
	 * Positions 0 to 9 of STYLEABLE_2130968949_2130968959. The ids skip 2130968954, so positions
	 * and ids drift apart after INDEX_4. INDEX_5 reads 2130968955, not 2130968949 + 5 =
	 * 2130968954.
	 */
	public final static int STYLEABLE_2130968949_2130968959_INDEX_0 = 0;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_1 = 1;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_2 = 2;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_3 = 3;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_4 = 4;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_5 = 5;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_6 = 6;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_7 = 7;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_8 = 8;
	public final static int STYLEABLE_2130968949_2130968959_INDEX_9 = 9;

	/**
	 * Positions 2 to 6 of the eight-entry STYLEABLE_16843039_2130969717_OF_8: INDEX_2 reads
	 * 16843840 and INDEX_6 reads 2130969709. The OF_8 and OF_10 suffixes separate two sets that
	 * share first and last id but hold eight and ten ids.
	 */
	public final static int STYLEABLE_16843039_2130969717_OF_8_INDEX_2 = 2;
	public final static int STYLEABLE_16843039_2130969717_OF_8_INDEX_3 = 3;
	public final static int STYLEABLE_16843039_2130969717_OF_8_INDEX_4 = 4;
	public final static int STYLEABLE_16843039_2130969717_OF_8_INDEX_5 = 5;
	public final static int STYLEABLE_16843039_2130969717_OF_8_INDEX_6 = 6;

	/**
	 * Positions 0 to 9 of the ten-entry STYLEABLE_16843039_2130969717_OF_10. The suffix matters:
	 * INDEX_4 here reads 2130968674, while position 4 of the OF_8 set reads 2130968701.
	 */
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_0 = 0;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_1 = 1;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_2 = 2;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_3 = 3;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_4 = 4;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_5 = 5;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_6 = 6;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_7 = 7;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_8 = 8;
	public final static int STYLEABLE_16843039_2130969717_OF_10_INDEX_9 = 9;

	/**
	 * Position 0 of the single-entry STYLEABLE_2130970046.
	 */
	public final static int STYLEABLE_2130970046_INDEX_0 = 0;

	/**
	 * Positions 0 to 26 of the 27-entry STYLEABLE_2130969848_2130969877. Its ids skip 2130969861,
	 * 2130969871 and 2130969874, so INDEX_13 reads 2130969862 rather than 2130969861.
	 */
	public final static int STYLEABLE_2130969848_2130969877_INDEX_0 = 0;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_1 = 1;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_2 = 2;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_3 = 3;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_4 = 4;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_5 = 5;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_6 = 6;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_7 = 7;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_8 = 8;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_9 = 9;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_10 = 10;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_11 = 11;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_12 = 12;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_13 = 13;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_14 = 14;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_15 = 15;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_16 = 16;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_17 = 17;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_18 = 18;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_19 = 19;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_20 = 20;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_21 = 21;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_22 = 22;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_23 = 23;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_24 = 24;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_25 = 25;
	public final static int STYLEABLE_2130969848_2130969877_INDEX_26 = 26;

	/**
	 * Positions into the 16-entry STYLEABLE_16842901_2130969938, named for 0 to 10, 12 and 14.
	 * Positions 11, 13 and 15 hold 16844165, 2130969163 and 2130969938. INDEX_12 reads 2130969154
	 * and INDEX_14 reads 2130969883.
	 */
	public final static int STYLEABLE_16842901_2130969938_INDEX_0 = 0;
	public final static int STYLEABLE_16842901_2130969938_INDEX_1 = 1;
	public final static int STYLEABLE_16842901_2130969938_INDEX_2 = 2;
	public final static int STYLEABLE_16842901_2130969938_INDEX_3 = 3;
	public final static int STYLEABLE_16842901_2130969938_INDEX_4 = 4;
	public final static int STYLEABLE_16842901_2130969938_INDEX_5 = 5;
	public final static int STYLEABLE_16842901_2130969938_INDEX_6 = 6;
	public final static int STYLEABLE_16842901_2130969938_INDEX_7 = 7;
	public final static int STYLEABLE_16842901_2130969938_INDEX_8 = 8;
	public final static int STYLEABLE_16842901_2130969938_INDEX_9 = 9;
	public final static int STYLEABLE_16842901_2130969938_INDEX_10 = 10;
	public final static int STYLEABLE_16842901_2130969938_INDEX_12 = 12;
	public final static int STYLEABLE_16842901_2130969938_INDEX_14 = 14;

	/**
	 * Position 0 of the single-entry STYLEABLE_2130969933.
	 */
	public final static int STYLEABLE_2130969933_INDEX_0 = 0;

	/**
	 * Positions into the 74-entry STYLEABLE_16842766_2130969834, the longest set here that has
	 * position constants. Seven small ids fill positions 0 to 6, and INDEX_7 reads the first large
	 * id, 2130968722.
	 */
	public final static int STYLEABLE_16842766_2130969834_INDEX_0 = 0;
	public final static int STYLEABLE_16842766_2130969834_INDEX_1 = 1;
	public final static int STYLEABLE_16842766_2130969834_INDEX_2 = 2;
	public final static int STYLEABLE_16842766_2130969834_INDEX_3 = 3;
	public final static int STYLEABLE_16842766_2130969834_INDEX_4 = 4;
	public final static int STYLEABLE_16842766_2130969834_INDEX_5 = 5;
	public final static int STYLEABLE_16842766_2130969834_INDEX_6 = 6;
	public final static int STYLEABLE_16842766_2130969834_INDEX_7 = 7;
	public final static int STYLEABLE_16842766_2130969834_INDEX_8 = 8;
	public final static int STYLEABLE_16842766_2130969834_INDEX_9 = 9;
	public final static int STYLEABLE_16842766_2130969834_INDEX_10 = 10;
	public final static int STYLEABLE_16842766_2130969834_INDEX_11 = 11;
	public final static int STYLEABLE_16842766_2130969834_INDEX_12 = 12;
	public final static int STYLEABLE_16842766_2130969834_INDEX_13 = 13;
	public final static int STYLEABLE_16842766_2130969834_INDEX_14 = 14;
	public final static int STYLEABLE_16842766_2130969834_INDEX_15 = 15;
	public final static int STYLEABLE_16842766_2130969834_INDEX_16 = 16;
	public final static int STYLEABLE_16842766_2130969834_INDEX_17 = 17;
	public final static int STYLEABLE_16842766_2130969834_INDEX_18 = 18;
	public final static int STYLEABLE_16842766_2130969834_INDEX_19 = 19;
	public final static int STYLEABLE_16842766_2130969834_INDEX_20 = 20;
	public final static int STYLEABLE_16842766_2130969834_INDEX_21 = 21;
	public final static int STYLEABLE_16842766_2130969834_INDEX_22 = 22;
	public final static int STYLEABLE_16842766_2130969834_INDEX_23 = 23;
	public final static int STYLEABLE_16842766_2130969834_INDEX_24 = 24;
	public final static int STYLEABLE_16842766_2130969834_INDEX_25 = 25;
	public final static int STYLEABLE_16842766_2130969834_INDEX_26 = 26;
	public final static int STYLEABLE_16842766_2130969834_INDEX_27 = 27;
	public final static int STYLEABLE_16842766_2130969834_INDEX_28 = 28;
	public final static int STYLEABLE_16842766_2130969834_INDEX_29 = 29;
	public final static int STYLEABLE_16842766_2130969834_INDEX_30 = 30;
	public final static int STYLEABLE_16842766_2130969834_INDEX_31 = 31;
	public final static int STYLEABLE_16842766_2130969834_INDEX_32 = 32;
	public final static int STYLEABLE_16842766_2130969834_INDEX_33 = 33;
	public final static int STYLEABLE_16842766_2130969834_INDEX_34 = 34;
	public final static int STYLEABLE_16842766_2130969834_INDEX_35 = 35;
	public final static int STYLEABLE_16842766_2130969834_INDEX_36 = 36;
	public final static int STYLEABLE_16842766_2130969834_INDEX_37 = 37;
	public final static int STYLEABLE_16842766_2130969834_INDEX_38 = 38;
	public final static int STYLEABLE_16842766_2130969834_INDEX_39 = 39;
	public final static int STYLEABLE_16842766_2130969834_INDEX_40 = 40;
	public final static int STYLEABLE_16842766_2130969834_INDEX_41 = 41;
	public final static int STYLEABLE_16842766_2130969834_INDEX_42 = 42;
	public final static int STYLEABLE_16842766_2130969834_INDEX_43 = 43;
	public final static int STYLEABLE_16842766_2130969834_INDEX_44 = 44;
	public final static int STYLEABLE_16842766_2130969834_INDEX_45 = 45;
	public final static int STYLEABLE_16842766_2130969834_INDEX_46 = 46;
	public final static int STYLEABLE_16842766_2130969834_INDEX_47 = 47;
	public final static int STYLEABLE_16842766_2130969834_INDEX_48 = 48;
	public final static int STYLEABLE_16842766_2130969834_INDEX_49 = 49;
	public final static int STYLEABLE_16842766_2130969834_INDEX_50 = 50;
	public final static int STYLEABLE_16842766_2130969834_INDEX_51 = 51;
	public final static int STYLEABLE_16842766_2130969834_INDEX_52 = 52;
	public final static int STYLEABLE_16842766_2130969834_INDEX_53 = 53;
	public final static int STYLEABLE_16842766_2130969834_INDEX_54 = 54;
	public final static int STYLEABLE_16842766_2130969834_INDEX_55 = 55;
	public final static int STYLEABLE_16842766_2130969834_INDEX_56 = 56;
	public final static int STYLEABLE_16842766_2130969834_INDEX_57 = 57;
	public final static int STYLEABLE_16842766_2130969834_INDEX_58 = 58;
	public final static int STYLEABLE_16842766_2130969834_INDEX_59 = 59;
	public final static int STYLEABLE_16842766_2130969834_INDEX_60 = 60;
	public final static int STYLEABLE_16842766_2130969834_INDEX_61 = 61;
	/**
	 * The jump from 61 to 64 follows the array: positions 62 and 63 hold 2130969709 and
	 * 2130969717, and INDEX_64 reads 2130969800.
	 */
	public final static int STYLEABLE_16842766_2130969834_INDEX_64 = 64;
	public final static int STYLEABLE_16842766_2130969834_INDEX_65 = 65;
	public final static int STYLEABLE_16842766_2130969834_INDEX_66 = 66;
	public final static int STYLEABLE_16842766_2130969834_INDEX_67 = 67;
	public final static int STYLEABLE_16842766_2130969834_INDEX_68 = 68;
	public final static int STYLEABLE_16842766_2130969834_INDEX_69 = 69;
	public final static int STYLEABLE_16842766_2130969834_INDEX_70 = 70;
	public final static int STYLEABLE_16842766_2130969834_INDEX_71 = 71;
	public final static int STYLEABLE_16842766_2130969834_INDEX_72 = 72;
	/**
	 * The last position, which reads 2130969834; any index of 74 or more is out of range.
	 */
	public final static int STYLEABLE_16842766_2130969834_INDEX_73 = 73;

	/**
	 * Positions 0 to 2 of STYLEABLE_16842804_2130969065, which holds 16842804, 2130969064 and
	 * 2130969065.
	 */
	public final static int STYLEABLE_16842804_2130969065_INDEX_0 = 0;
	public final static int STYLEABLE_16842804_2130969065_INDEX_1 = 1;
	public final static int STYLEABLE_16842804_2130969065_INDEX_2 = 2;

	/**
	 * Twenty-nine ids in ascending order. The OF_29 suffix separates it from
	 * STYLEABLE_2130968665_2130969994_OF_6, which has the same first and last id. No position
	 * constant names any of its positions; valid indices run from 0 to 28.
	 */
	public final static int STYLEABLE_2130968665_2130969994_OF_29[] = { 2130968665, 2130968672,
			2130968673, 2130968929, 2130968930, 2130968931, 2130968932,
			2130968933, 2130968934, 2130968977, 2130969010, 2130969011,
			2130969048, 2130969178, 2130969186, 2130969194, 2130969195,
			2130969199, 2130969223, 2130969247, 2130969391, 2130969559,
			2130969623, 2130969644, 2130969645, 2130969827, 2130969831,
			2130969980, 2130969994 };

	/**
	 * A one-entry set holding 16842931. That id also leads STYLEABLE_16842931_2130969355,
	 * STYLEABLE_16842931_16843137 and STYLEABLE_16842931_2130970004.
	 */
	public final static int STYLEABLE_16842931[] = { 16842931 };

	/**
	 * A one-entry set holding 16843071, which is also position 0 of STYLEABLE_16843071_2130968941.
	 */
	public final static int STYLEABLE_16843071[] = { 16843071 };

	/**
	 * A zero-length set with no valid index. Reading any element throws
	 * ArrayIndexOutOfBoundsException, while a loop over it runs zero times.
	 */
	public final static int STYLEABLE_EMPTY[] = {};

	/**
	 * Six ids with the same first and last id as the OF_29 set. The two sets agree only at
	 * positions 0 and 1; at position 2, this set holds 2130968839 where the OF_29 set holds
	 * 2130968673.
	 */
	public final static int STYLEABLE_2130968665_2130969994_OF_6[] = { 2130968665, 2130968672,
			2130968839, 2130969178, 2130969831, 2130969994 };

	/**
	 * Two ids: 2130969081 at position 0 and 2130969229 at position 1.
	 */
	public final static int STYLEABLE_2130969081_2130969229[] = { 2130969081, 2130969229 };

	/**
	 * Eight ids: 16842994 first, then seven larger ids up to 2130969772.
	 */
	public final static int STYLEABLE_16842994_2130969772[] = { 16842994, 2130968743, 2130968746,
			2130969379, 2130969380, 2130969554, 2130969754, 2130969772 };

	/**
	 * Six small ids ending at 16843533. STYLEABLE_16843036_16843533_DUPLICATE holds the same six
	 * in the same order but is a separate array object, so == between them is false while
	 * Arrays.equals is true.
	 */
	public final static int STYLEABLE_16843036_16843533[] = { 16843036, 16843156, 16843157,
			16843158, 16843532, 16843533 };

	/**
	 * Two ids, 16842960 and 16843161. 16843161 is also the first id of STYLEABLE_16843161_16843851
	 * and the only entry of STYLEABLE_16843161.
	 */
	public final static int STYLEABLE_16842960_16843161[] = { 16842960, 16843161 };

	/**
	 * Four ids: 16843161, then the consecutive 16843849 to 16843851.
	 */
	public final static int STYLEABLE_16843161_16843851[] = { 16843161, 16843849, 16843850,
			16843851 };

	/**
	 * The nine ids that the first group of position constants reads: three small ids, then six
	 * from 2130969048 to 2130969817. final fixes only this reference, so the elements stay
	 * assignable and every reader shares this one array; the constants stay correct only while
	 * this order is kept.
	 */
	public final static int STYLEABLE_16842964_2130969817[] = { 16842964, 16843919, 16844096,
			2130969048, 2130969082, 2130969368, 2130969369, 2130969370,
			2130969817 };

	/**
	 * Four ids: 2130969808, 2130969809, 2130969813 and 2130969814.
	 */
	public final static int STYLEABLE_2130969808_2130969814[] = { 2130969808, 2130969809,
			2130969813, 2130969814 };

	/**
	 * The three consecutive ids read by the STYLEABLE_2130969363_2130969365 position constants.
	 */
	public final static int STYLEABLE_2130969363_2130969365[] = { 2130969363, 2130969364,
			2130969365 };

	/**
	 * A second zero-length set. It has the same contents as STYLEABLE_EMPTY but is its own array
	 * object, so the two are not == to each other.
	 */
	public final static int STYLEABLE_EMPTY_DUPLICATE[] = {};

	public final static int STYLEABLE_16843033_2130969978[] = { 16843033, 2130969796,
			2130969977, 2130969978 };

	/**
	 * Four ids: 16843074, then the consecutive 2130969966 to 2130969968.
	 */
	public final static int STYLEABLE_16843074_2130969968[] = { 16843074, 2130969966,
			2130969967, 2130969968 };

	/**
	 * Seven small ids: 16842804, four consecutive from 16843117 to 16843120, then 16843666 and
	 * 16843667.
	 */
	public final static int STYLEABLE_16842804_16843667[] = { 16842804, 16843117, 16843118,
			16843119, 16843120, 16843666, 16843667 };

	/**
	 * Twenty-two ids starting with 16842804. It shares that first id with
	 * STYLEABLE_16842804_2130969943 and STYLEABLE_16842804_2130969372, but position 1 differs in
	 * all three: 2130968656 here, 16842901 and 16844159 there.
	 */
	public final static int STYLEABLE_16842804_2130969938[] = { 16842804, 2130968656, 2130968657,
			2130968658, 2130968659, 2130968660, 2130969026, 2130969027,
			2130969028, 2130969029, 2130969031, 2130969032, 2130969033,
			2130969034, 2130969052, 2130969116, 2130969154, 2130969163,
			2130969278, 2130969372, 2130969883, 2130969938 };

	/**
	 * Over a hundred ids with no position constants: two small ids, 16842839 and 16842926, then
	 * large ids ascending to 2130970078.
	 */
	public final static int STYLEABLE_16842839_2130970078[] = { 16842839, 16842926, 2130968580,
			2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
			2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
			2130968591, 2130968592, 2130968594, 2130968595, 2130968596,
			2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
			2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
			2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
			2130968612, 2130968618, 2130968624, 2130968625, 2130968626,
			2130968627, 2130968654, 2130968715, 2130968735, 2130968736,
			2130968737, 2130968738, 2130968739, 2130968748, 2130968749,
			2130968785, 2130968796, 2130968852, 2130968853, 2130968854,
			2130968856, 2130968857, 2130968858, 2130968859, 2130968884,
			2130968886, 2130968908, 2130968945, 2130969000, 2130969005,
			2130969006, 2130969016, 2130969021, 2130969039, 2130969040,
			2130969044, 2130969045, 2130969047, 2130969194, 2130969215,
			2130969375, 2130969376, 2130969377, 2130969378, 2130969381,
			2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
			2130969387, 2130969388, 2130969389, 2130969590, 2130969591,
			2130969592, 2130969622, 2130969624, 2130969652, 2130969654,
			2130969655, 2130969656, 2130969696, 2130969701, 2130969703,
			2130969704, 2130969783, 2130969784, 2130969844, 2130969906,
			2130969908, 2130969909, 2130969910, 2130969912, 2130969913,
			2130969914, 2130969915, 2130969926, 2130969927, 2130969997,
			2130969998, 2130970000, 2130970001, 2130970054, 2130970069,
			2130970070, 2130970071, 2130970072, 2130970073, 2130970074,
			2130970075, 2130970076, 2130970077, 2130970078 };

	/**
	 * The 27 ids read through the STYLEABLE_2130968652_2130970053 constants. Positions 0 to 17 run
	 * from 2130968652 to 2130968692, and positions 18 to 26 run from 2130969196 to 2130970053.
	 */
	public final static int STYLEABLE_2130968652_2130970053[] = { 2130968652, 2130968666,
			2130968676, 2130968677, 2130968678, 2130968679, 2130968680,
			2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
			2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
			2130968692, 2130969196, 2130969197, 2130969277, 2130969469,
			2130969474, 2130969567, 2130969569, 2130970052, 2130970053 };

	/**
	 * Nine ids: 16843065, then eight from 2130969183 to 2130970018.
	 */
	public final static int STYLEABLE_16843065_2130970018[] = { 16843065, 2130969183,
			2130969224, 2130969485, 2130969743, 2130969745, 2130970010,
			2130970013, 2130970018 };

	/**
	 * Seventeen ids from 2130968622 to 2130969666, with no position constants.
	 */
	public final static int STYLEABLE_2130968622_2130969666[] = { 2130968622, 2130968674,
			2130969048, 2130969100, 2130969101, 2130969102, 2130969103,
			2130969104, 2130969105, 2130969106, 2130969187, 2130969479,
			2130969558, 2130969582, 2130969584, 2130969585, 2130969666 };

	/**
	 * Five ids ending with 2130969709 and 2130969717, the pair that also makes up
	 * STYLEABLE_2130969709_2130969717.
	 */
	public final static int STYLEABLE_16843072_2130969717[] = { 16843072, 2130968917,
			2130969241, 2130969709, 2130969717 };

	/**
	 * The 24 ids read through the STYLEABLE_16843039_2130969742 constants: three small ids at
	 * positions 0 to 2, then 21 large ones.
	 */
	public final static int STYLEABLE_16843039_2130969742[] = { 16843039, 16843040, 16843840,
			2130968674, 2130968701, 2130968702, 2130968703, 2130968704,
			2130968705, 2130968707, 2130968708, 2130968709, 2130968710,
			2130969171, 2130969416, 2130969417, 2130969418, 2130969582,
			2130969584, 2130969585, 2130969589, 2130969709, 2130969717,
			2130969742 };

	/**
	 * A one-entry set holding 2130968633.
	 */
	public final static int STYLEABLE_2130968633[] = { 2130968633 };

	/**
	 * Two ids: 2130969651 and 2130969740.
	 */
	public final static int STYLEABLE_2130969651_2130969740[] = { 2130969651, 2130969740 };

	/**
	 * The 13 ids read through STYLEABLE_16843071_2130968941_INDEX_3: two small ids, then eleven
	 * from 2130968760 to 2130968941.
	 */
	public final static int STYLEABLE_16843071_2130968941[] = { 16843071, 16843072, 2130968760,
			2130968761, 2130968762, 2130968764, 2130968765, 2130968766,
			2130968935, 2130968936, 2130968938, 2130968939, 2130968941 };

	/**
	 * Eleven consecutive ids, 2130968768 to 2130968778, so here position n holds 2130968768 + n.
	 * Only INDEX_0 has a constant.
	 */
	public final static int STYLEABLE_2130968768_2130968778[] = { 2130968768, 2130968769,
			2130968770, 2130968771, 2130968772, 2130968773, 2130968774,
			2130968775, 2130968776, 2130968777, 2130968778 };

	/**
	 * Four ids: 16843016, then the consecutive 2130968782 to 2130968784.
	 */
	public final static int STYLEABLE_16843016_2130968784[] = { 16843016, 2130968782,
			2130968783, 2130968784 };

	/**
	 * The 42 ids behind the STYLEABLE_16842804_2130969943 constants. Some of its small ids lead
	 * sets of their own, such as 16842901 in STYLEABLE_16842901_2130969938 and 16843237 in
	 * STYLEABLE_16843237_2130969820.
	 */
	public final static int STYLEABLE_16842804_2130969943[] = { 16842804, 16842901, 16842904,
			16842923, 16843039, 16843087, 16843237, 2130968788, 2130968789,
			2130968793, 2130968794, 2130968797, 2130968798, 2130968799,
			2130968801, 2130968802, 2130968803, 2130968804, 2130968805,
			2130968806, 2130968807, 2130968812, 2130968813, 2130968814,
			2130968816, 2130968832, 2130968833, 2130968834, 2130968835,
			2130968836, 2130968837, 2130968838, 2130969066, 2130969184,
			2130969201, 2130969207, 2130969671, 2130969709, 2130969717,
			2130969750, 2130969928, 2130969943 };

	/**
	 * Seven ids from 2130968787 to 2130969775.
	 */
	public final static int STYLEABLE_2130968787_2130969775[] = { 2130968787, 2130968808,
			2130968809, 2130968810, 2130969706, 2130969773, 2130969775 };

	/**
	 * Three ids: 2130969225, 2130969227 and 2130969228.
	 */
	public final static int STYLEABLE_2130969225_2130969228[] = { 2130969225, 2130969227,
			2130969228 };

	/**
	 * The two ids behind the STYLEABLE_2130968828_2130968831 constants.
	 */
	public final static int STYLEABLE_2130968828_2130968831[] = { 2130968828, 2130968831 };

	/**
	 * The three ids behind the STYLEABLE_2130968829_2130969707 constants, with 2130969447 in the
	 * middle.
	 */
	public final static int STYLEABLE_2130968829_2130969707[] = { 2130968829, 2130969447,
			2130969707 };

	/**
	 * Twenty-four ids from 2130968843 to 2130969996, with no position constants.
	 */
	public final static int STYLEABLE_2130968843_2130969996[] = { 2130968843, 2130968844,
			2130968845, 2130968942, 2130969084, 2130969085, 2130969086,
			2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
			2130969099, 2130969165, 2130969473, 2130969685, 2130969687,
			2130969818, 2130969980, 2130969982, 2130969983, 2130969990,
			2130969993, 2130969996 };

	/**
	 * Two consecutive ids, 2130969293 and 2130969294.
	 */
	public final static int STYLEABLE_2130969293_2130969294[] = { 2130969293, 2130969294 };

	/**
	 * Five ids: three small ones starting at 16843173, then 2130968634 and 2130969273.
	 */
	public final static int STYLEABLE_16843173_2130969273[] = { 16843173, 16843551, 16844359,
			2130968634, 2130969273 };

	/**
	 * Four ids. STYLEABLE_16843015_2130970046 starts with the same two ids but holds 2130968751 at
	 * position 5, where this set holds it at position 2.
	 */
	public final static int STYLEABLE_16843015_2130968752[] = { 16843015, 2130968740,
			2130968751, 2130968752 };

	/**
	 * Over a hundred ids starting at 16842948, with no position constants. It overlaps heavily
	 * with STYLEABLE_16842948_2130969367 and STYLEABLE_16842948_2130970025, yet positions do not
	 * carry over: 2130969295 sits at position 55 here, 57 in the first of those and 59 in the
	 * second.
	 */
	public final static int STYLEABLE_16842948_2130970059[] = { 16842948, 16842960, 16842972,
			16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552,
			16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968639, 2130968642, 2130968696, 2130968697, 2130968698,
			2130968780, 2130968924, 2130968925, 2130969025, 2130969134,
			2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
			2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
			2130969145, 2130969146, 2130969148, 2130969149, 2130969150,
			2130969151, 2130969152, 2130969174, 2130969295, 2130969296,
			2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
			2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
			2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
			2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
			2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
			2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
			2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
			2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
			2130969337, 2130969338, 2130969339, 2130969340, 2130969342,
			2130969343, 2130969347, 2130969348, 2130969349, 2130969350,
			2130969351, 2130969352, 2130969353, 2130969356, 2130969367,
			2130969535, 2130969536, 2130969598, 2130969606, 2130969615,
			2130969646, 2130969647, 2130969648, 2130970021, 2130970023,
			2130970025, 2130970059 };

	/**
	 * Another long set starting at 16842948. It holds 2130969313 and 2130969336, which
	 * STYLEABLE_16842948_2130970025 lacks, so even the ids the two share sit at different
	 * positions.
	 */
	public final static int STYLEABLE_16842948_2130969367[] = { 16842948, 16842965, 16842966,
			16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
			16842998, 16842999, 16843000, 16843001, 16843002, 16843039,
			16843040, 16843071, 16843072, 16843699, 16843700, 16843701,
			16843702, 16843840, 16844091, 16844092, 2130968696, 2130968697,
			2130968698, 2130968780, 2130968820, 2130968821, 2130968822,
			2130968823, 2130968824, 2130968921, 2130968924, 2130968925,
			2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
			2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
			2130969144, 2130969145, 2130969146, 2130969148, 2130969149,
			2130969150, 2130969151, 2130969152, 2130969174, 2130969286,
			2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
			2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
			2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
			2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
			2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
			2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
			2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
			2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
			2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
			2130969340, 2130969342, 2130969343, 2130969347, 2130969348,
			2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
			2130969356, 2130969361, 2130969367 };

	/**
	 * Two ids: 2130968927 and 2130969611.
	 */
	public final static int STYLEABLE_2130968927_2130969611[] = { 2130968927, 2130969611 };

	/**
	 * A long set starting at 16842948 that includes 16843189 and 16843190, which neither of the
	 * other two long 16842948 sets above holds.
	 */
	public final static int STYLEABLE_16842948_2130970025[] = { 16842948, 16842960, 16842972,
			16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190,
			16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
			16843770, 16843840, 2130968639, 2130968642, 2130968696,
			2130968697, 2130968698, 2130968780, 2130968920, 2130968924,
			2130968925, 2130968998, 2130969025, 2130969134, 2130969135,
			2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
			2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
			2130969146, 2130969148, 2130969149, 2130969150, 2130969151,
			2130969152, 2130969174, 2130969295, 2130969296, 2130969297,
			2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
			2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
			2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
			2130969314, 2130969315, 2130969316, 2130969317, 2130969318,
			2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
			2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
			2130969329, 2130969330, 2130969331, 2130969332, 2130969333,
			2130969334, 2130969335, 2130969337, 2130969338, 2130969339,
			2130969340, 2130969342, 2130969343, 2130969347, 2130969348,
			2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
			2130969356, 2130969367, 2130969535, 2130969536, 2130969598,
			2130969606, 2130969615, 2130969648, 2130970023, 2130970025 };

	/**
	 * Two ids: 2130969272 and 2130969816.
	 */
	public final static int STYLEABLE_2130969272_2130969816[] = { 2130969272, 2130969816 };

	/**
	 * Seven ids led by 16842931, the single id of STYLEABLE_16842931.
	 */
	public final static int STYLEABLE_16842931_2130969355[] = { 16842931, 2130969290,
			2130969291, 2130969292, 2130969341, 2130969354, 2130969355 };

	/**
	 * Eleven ids: 2130968651, then nine from 2130968971 to 2130968980 with 2130968977 skipped,
	 * then 2130969481.
	 */
	public final static int STYLEABLE_2130968651_2130969481[] = { 2130968651, 2130968971,
			2130968972, 2130968973, 2130968974, 2130968975, 2130968976,
			2130968978, 2130968979, 2130968980, 2130969481 };

	/**
	 * Eight ids from 2130968649 to 2130969950.
	 */
	public final static int STYLEABLE_2130968649_2130969950[] = { 2130968649, 2130968650,
			2130968693, 2130968851, 2130969030, 2130969170, 2130969782,
			2130969950 };

	/**
	 * A one-entry set holding 2130969048. That id also appears inside many larger sets, at
	 * positions that differ from set to set.
	 */
	public final static int STYLEABLE_2130969048[] = { 2130969048 };

	/**
	 * The seven ids behind the STYLEABLE_2130968842_2130969764 constants.
	 */
	public final static int STYLEABLE_2130968842_2130969764[] = { 2130968842, 2130969048,
			2130969092, 2130969093, 2130969184, 2130969750, 2130969764 };

	/**
	 * The two consecutive ids behind the STYLEABLE_2130968699_2130968700 constants.
	 */
	public final static int STYLEABLE_2130968699_2130968700[] = { 2130968699, 2130968700 };

	/**
	 * The 17 ids behind the STYLEABLE_16842766_2130970044 constants: 16842766 at position 0, then
	 * 16 large ids.
	 */
	public final static int STYLEABLE_16842766_2130970044[] = { 16842766, 2130968674,
			2130968675, 2130968714, 2130969048, 2130969066, 2130969107,
			2130969108, 2130969184, 2130969198, 2130969471, 2130969642,
			2130969671, 2130969709, 2130969717, 2130969750, 2130970044 };

	/**
	 * A one-entry set whose only id, 2130968699, is also position 0 of
	 * STYLEABLE_2130968699_2130968700.
	 */
	public final static int STYLEABLE_2130968699[] = { 2130968699 };

	/**
	 * Two ids: 2130969258 and 2130969373.
	 */
	public final static int STYLEABLE_2130969258_2130969373[] = { 2130969258, 2130969373 };

	/**
	 * Seven consecutive ids, 2130969155 to 2130969161, so position n holds 2130969155 + n.
	 */
	public final static int STYLEABLE_2130969155_2130969161[] = { 2130969155, 2130969156,
			2130969157, 2130969158, 2130969159, 2130969160, 2130969161 };

	/**
	 * Ten ids: five small ones starting at 16844082, then five large ones up to 2130970031.
	 */
	public final static int STYLEABLE_16844082_2130970031[] = { 16844082, 16844083, 16844095,
			16844143, 16844144, 2130969153, 2130969162, 2130969163,
			2130969164, 2130970031 };

	/**
	 * The three ids behind the STYLEABLE_16843017_2130969167 constants.
	 */
	public final static int STYLEABLE_16843017_2130969167[] = { 16843017, 16843264,
			2130969167 };

	/**
	 * Three ids; the OF_3 suffix separates this set from the two-id OF_2 set with the same ends.
	 * 16842961 sits at position 2 here but at position 1 in the OF_2 set.
	 */
	public final static int STYLEABLE_16842755_16842961_OF_3[] = { 16842755, 16842960,
			16842961 };

	/**
	 * Two ids, 16842755 and 16842961: the OF_3 set without its middle entry, 16842960.
	 */
	public final static int STYLEABLE_16842755_16842961_OF_2[] = { 16842755, 16842961 };

	/**
	 * Twelve small ids from 16843165 to 16844051.
	 */
	public final static int STYLEABLE_16843165_16844051[] = { 16843165, 16843166, 16843169,
			16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
			16844049, 16844050, 16844051 };

	/**
	 * Two ids, 16843173 and 16844052. 16843173 also leads STYLEABLE_16843173_2130969273.
	 */
	public final static int STYLEABLE_16843173_16844052[] = { 16843173, 16844052 };

	/**
	 * Fourteen ids from 2130968636 to 2130970061.
	 */
	public final static int STYLEABLE_2130968636_2130970061[] = { 2130968636, 2130968711,
			2130968733, 2130968943, 2130968966, 2130969216, 2130969217,
			2130969218, 2130969219, 2130969580, 2130969673, 2130969674,
			2130969676, 2130970061 };

	/**
	 * Eight ids. The first six, 2130969416, 2130969417, 2130969418, 2130969582, 2130969584 and
	 * 2130969585, fill positions 0 to 5 here and appear in the same order at positions 14 to 19 of
	 * STYLEABLE_16843039_2130969742.
	 */
	public final static int STYLEABLE_2130969416_2130969589[] = { 2130969416, 2130969417,
			2130969418, 2130969582, 2130969584, 2130969585, 2130969587,
			2130969589 };

	/**
	 * Nineteen ids: ten consecutive small ids from 16843551 to 16843560, two more small ones, then
	 * seven large ones ending at 2130970025.
	 */
	public final static int STYLEABLE_16843551_2130970025[] = { 16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968970, 2130969169,
			2130969535, 2130969537, 2130970021, 2130970023, 2130970025 };

	/**
	 * Twenty-one ids ending with 2130970063 to 2130970067. STYLEABLE_16843551_2130970066 has the
	 * same first 16 ids but ends with 2130970062 to 2130970066, so only the last id in each name
	 * tells them apart.
	 */
	public final static int STYLEABLE_16843551_2130970067[] = { 16843551, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968970, 2130969169, 2130969535, 2130969537,
			2130970023, 2130970025, 2130970063, 2130970064, 2130970065,
			2130970066, 2130970067 };

	/**
	 * Twelve ids from 2130968970 to 2130970023.
	 */
	public final static int STYLEABLE_2130968970_2130970023[] = { 2130968970, 2130969025,
			2130969169, 2130969270, 2130969537, 2130969598, 2130969600,
			2130969601, 2130969602, 2130969603, 2130969776, 2130970023 };

	/**
	 * The other 21-id set described above: position 16 reads 2130970062 here but 2130970063 in
	 * STYLEABLE_16843551_2130970067.
	 */
	public final static int STYLEABLE_16843551_2130970066[] = { 16843551, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968970, 2130969169, 2130969535, 2130969537,
			2130970023, 2130970025, 2130970062, 2130970063, 2130970064,
			2130970065, 2130970066 };

	/**
	 * Thirteen ids from 2130969169 to 2130970058.
	 */
	public final static int STYLEABLE_2130969169_2130970058[] = { 2130969169, 2130969537,
			2130969538, 2130969539, 2130969570, 2130969572, 2130969573,
			2130970028, 2130970029, 2130970030, 2130970056, 2130970057,
			2130970058 };

	/**
	 * Another long set starting at 16842948. It lacks 2130969329, which
	 * STYLEABLE_16842948_2130969367 holds, and it ends with 2130969470, 2130969476, 2130969484 and
	 * 2130969488, which no other set beginning with 16842948 holds.
	 */
	public final static int STYLEABLE_16842948_2130969488[] = { 16842948, 16842996, 16842997,
			16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
			2130968696, 2130968697, 2130968698, 2130968780, 2130968924,
			2130968925, 2130969174, 2130969295, 2130969296, 2130969297,
			2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
			2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
			2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
			2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
			2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
			2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
			2130969328, 2130969330, 2130969331, 2130969332, 2130969333,
			2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
			2130969339, 2130969340, 2130969342, 2130969343, 2130969347,
			2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
			2130969353, 2130969356, 2130969367, 2130969470, 2130969476,
			2130969484, 2130969488 };

	/**
	 * Nine ids led by 16842927, with 16842948 as the second entry.
	 */
	public final static int STYLEABLE_16842927_2130969749[] = { 16842927, 16842948, 16843046,
			16843047, 16843048, 2130969011, 2130969019, 2130969477,
			2130969749 };

	/**
	 * Four small ids: 16842931, 16842996, 16842997 and 16843137.
	 */
	public final static int STYLEABLE_16842931_16843137[] = { 16842931, 16842996, 16842997,
			16843137 };

	/**
	 * Two ids: 2130969222 and 2130969226.
	 */
	public final static int STYLEABLE_2130969222_2130969226[] = { 2130969222, 2130969226 };

	/**
	 * Two consecutive ids, 16843436 and 16843437.
	 */
	public final static int STYLEABLE_16843436_16843437[] = { 16843436, 16843437 };

	/**
	 * The five ids behind the STYLEABLE_2130968667_2130968674 constants.
	 */
	public final static int STYLEABLE_2130968667_2130968674[] = { 2130968667, 2130968668,
			2130968669, 2130968670, 2130968674 };

	/**
	 * Six consecutive ids, 2130969419 to 2130969424.
	 */
	public final static int STYLEABLE_2130969419_2130969424[] = { 2130969419, 2130969420,
			2130969421, 2130969422, 2130969423, 2130969424 };

	/**
	 * The seven ids behind the STYLEABLE_16843296_2130969771 constants.
	 */
	public final static int STYLEABLE_16843296_2130969771[] = { 16843296, 16843916,
			2130969038, 2130969768, 2130969769, 2130969770, 2130969771 };

	/**
	 * The 22 ids behind the STYLEABLE_16842964_2130969995 constants; six small ids fill positions
	 * 0 to 5.
	 */
	public final static int STYLEABLE_16842964_2130969995[] = { 16842964, 16843191, 16843192,
			16843193, 16843194, 16843237, 2130968674, 2130968675,
			2130968954, 2130969048, 2130969199, 2130969202, 2130969203,
			2130969204, 2130969208, 2130969209, 2130969671, 2130969709,
			2130969717, 2130969819, 2130969820, 2130969995 };

	/**
	 * The four ids behind the STYLEABLE_16842766_2130969775 constants.
	 */
	public final static int STYLEABLE_16842766_2130969775[] = { 16842766, 2130968786,
			2130969706, 2130969775 };

	/**
	 * The eleven ids behind the STYLEABLE_16843277_2130970085 constants; only 16843277, at
	 * position 0, is small.
	 */
	public final static int STYLEABLE_16843277_2130970085[] = { 16843277, 2130968674,
			2130968983, 2130968984, 2130968985, 2130968986, 2130969565,
			2130969653, 2130970083, 2130970084, 2130970085 };

	/**
	 * The ten ids behind the STYLEABLE_16843191_2130969265 constants. Its first four ids match
	 * positions 1 to 4 of STYLEABLE_16842964_2130969995.
	 */
	public final static int STYLEABLE_16843191_2130969265[] = { 16843191, 16843192, 16843193,
			16843194, 2130969239, 2130969251, 2130969252, 2130969259,
			2130969260, 2130969265 };

	/**
	 * The 13 ids behind the STYLEABLE_16843237_2130969820 constants.
	 */
	public final static int STYLEABLE_16843237_2130969820[] = { 16843237, 2130968763,
			2130968788, 2130968790, 2130968791, 2130968792, 2130968793,
			2130969671, 2130969709, 2130969717, 2130969810, 2130969819,
			2130969820 };

	/**
	 * The eleven ids behind the STYLEABLE_16843015_2130970046 constants.
	 */
	public final static int STYLEABLE_16843015_2130970046[] = { 16843015, 2130968740,
			2130968742, 2130968744, 2130968745, 2130968751, 2130968779,
			2130968795, 2130969070, 2130969077, 2130970046 };

	public final static int STYLEABLE_2130969811_2130969812[] = { 2130969811, 2130969812 };

	/**
	 * Five ids from 2130969012 to 2130969279.
	 */
	public final static int STYLEABLE_2130969012_2130969279[] = { 2130969012, 2130969017,
			2130969018, 2130969020, 2130969279 };

	/**
	 * The two ids behind the STYLEABLE_2130968751_2130970046 constants.
	 */
	public final static int STYLEABLE_2130968751_2130970046[] = { 2130968751, 2130970046 };

	/**
	 * The two ids behind the STYLEABLE_2130969709_2130969717 constants.
	 */
	public final static int STYLEABLE_2130969709_2130969717[] = { 2130969709, 2130969717 };

	/**
	 * Seven ids: four consecutive from 2130969953, then three consecutive from 2130970014.
	 */
	public final static int STYLEABLE_2130969953_2130970016[] = { 2130969953, 2130969954,
			2130969955, 2130969956, 2130970014, 2130970015, 2130970016 };

	/**
	 * The three ids behind the STYLEABLE_16843958_2130969372 constants.
	 */
	public final static int STYLEABLE_16843958_2130969372[] = { 16843958, 16844159,
			2130969372 };

	/**
	 * The three ids behind the STYLEABLE_16842804_2130969372 constants.
	 */
	public final static int STYLEABLE_16842804_2130969372[] = { 16842804, 16844159,
			2130969372 };

	/**
	 * Three ids: 2130968674, 2130968830 and 2130969271.
	 */
	public final static int STYLEABLE_2130968674_2130969271[] = { 2130968674, 2130968830,
			2130969271 };

	/**
	 * The five ids behind the STYLEABLE_2130969392_2130969981 constants.
	 */
	public final static int STYLEABLE_2130969392_2130969981[] = { 2130969392, 2130969394,
			2130969558, 2130969828, 2130969981 };

	/**
	 * Six small ids from 16842766 to 16843232. All of them except 16843232 also appear in
	 * STYLEABLE_16842754_2130970003.
	 */
	public final static int STYLEABLE_16842766_16843232[] = { 16842766, 16842960, 16843156,
			16843230, 16843231, 16843232 };

	/**
	 * Twenty-three ids: thirteen small ones starting at 16842754, then ten large ones up to
	 * 2130970003.
	 */
	public final static int STYLEABLE_16842754_2130970003[] = { 16842754, 16842766, 16842960,
			16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
			16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613,
			2130968615, 2130968635, 2130968928, 2130969208, 2130969209,
			2130969568, 2130969744, 2130970003 };

	/**
	 * Nine ids: seven small ones (16842926 and 16843052 to 16843057), then 2130969641 and
	 * 2130969821.
	 */
	public final static int STYLEABLE_16842926_2130969821[] = { 16842926, 16843052, 16843053,
			16843054, 16843055, 16843056, 16843057, 2130969641, 2130969821 };

	/**
	 * Six consecutive ids, 2130969489 to 2130969494.
	 */
	public final static int STYLEABLE_2130969489_2130969494[] = { 2130969489, 2130969490,
			2130969491, 2130969492, 2130969493, 2130969494 };

	/**
	 * Ten ids from 2130968639 to 2130970023.
	 */
	public final static int STYLEABLE_2130968639_2130970023[] = { 2130968639, 2130968642,
			2130969025, 2130969534, 2130969536, 2130969598, 2130969646,
			2130969647, 2130969648, 2130970023 };

	public final static int STYLEABLE_2130969571_2130969574[] = { 2130969571, 2130969574 };

	/**
	 * Six ids from 2130968646 to 2130969751.
	 */
	public final static int STYLEABLE_2130968646_2130969751[] = { 2130968646, 2130968967,
			2130969286, 2130969495, 2130969535, 2130969751 };

	public final static int STYLEABLE_2130968987_2130969287[] = { 2130968987, 2130969287 };

	/**
	 * Three consecutive ids, 2130969880 to 2130969882.
	 */
	public final static int STYLEABLE_2130969880_2130969882[] = { 2130969880, 2130969881,
			2130969882 };

	/**
	 * Five ids: three small ones, then 2130969415 and 2130969709.
	 */
	public final static int STYLEABLE_16843093_2130969709[] = { 16843093, 16843097, 16843173,
			2130969415, 2130969709 };

	/**
	 * Sixteen ids from 2130968616 to 2130969478.
	 */
	public final static int STYLEABLE_2130968616_2130969478[] = { 2130968616, 2130968674,
			2130969048, 2130969237, 2130969238, 2130969243, 2130969244,
			2130969248, 2130969249, 2130969250, 2130969262, 2130969263,
			2130969264, 2130969265, 2130969276, 2130969478 };

	/**
	 * Eight ids ending with 2130969709 and 2130969717.
	 */
	public final static int STYLEABLE_2130969177_2130969717[] = { 2130969177, 2130969246,
			2130969480, 2130969582, 2130969587, 2130969589, 2130969709,
			2130969717 };

	/**
	 * A long set led by four small ids, 16842931, 16842964, 16842973 and 16843039, then large ids
	 * up to 2130970004.
	 */
	public final static int STYLEABLE_16842931_2130970004[] = { 16842931, 16842964, 16842973,
			16843039, 2130968717, 2130969017, 2130969018, 2130969036,
			2130969048, 2130969177, 2130969238, 2130969240, 2130969242,
			2130969243, 2130969244, 2130969245, 2130969250, 2130969251,
			2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
			2130969257, 2130969261, 2130969263, 2130969265, 2130969266,
			2130969478, 2130969709, 2130969717, 2130969822, 2130969823,
			2130969824, 2130969825, 2130970004 };

	public final static int STYLEABLE_2130968827_2130969878[] = { 2130968827, 2130969878 };

	/**
	 * Nineteen ids from 2130968653 to 2130970007.
	 */
	public final static int STYLEABLE_2130968653_2130970007[] = { 2130968653, 2130969022,
			2130969023, 2130969024, 2130969371, 2130969466, 2130969475,
			2130969540, 2130969563, 2130969576, 2130969672, 2130969791,
			2130969792, 2130969793, 2130969794, 2130969795, 2130970005,
			2130970006, 2130970007 };

	/**
	 * Three ids: 16843126, 16843465 and 2130969579.
	 */
	public final static int STYLEABLE_16843126_2130969579[] = { 16843126, 16843465,
			2130969579 };

	public final static int STYLEABLE_2130969807[] = { 2130969807 };

	/**
	 * Five ids: 16842972, 16843551, then three large ones ending at 2130970059.
	 */
	public final static int STYLEABLE_16842972_2130970059[] = { 16842972, 16843551,
			2130969329, 2130969535, 2130970059 };

	/**
	 * A one-entry set holding 2130969447, read through STYLEABLE_2130969447_INDEX_0.
	 */
	public final static int STYLEABLE_2130969447[] = { 2130969447 };

	public final static int STYLEABLE_2130969486_2130970051[] = { 2130969486, 2130970051 };

	public final static int STYLEABLE_2130969581_2130969588[] = { 2130969581, 2130969588 };

	/**
	 * The twelve ids behind STYLEABLE_16842948_2130969797_INDEX_0.
	 */
	public final static int STYLEABLE_16842948_2130969797[] = { 16842948, 16842987, 16842993,
			2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
			2130969288, 2130969670, 2130969781, 2130969797 };

	public final static int STYLEABLE_2130969231[] = { 2130969231 };

	/**
	 * A one-entry set holding 2130968706, read through STYLEABLE_2130968706_INDEX_0.
	 */
	public final static int STYLEABLE_2130968706[] = { 2130968706 };

	/**
	 * Thirteen ids: three small ones starting at 16842804, then ten large ones up to 2130969979.
	 */
	public final static int STYLEABLE_16842804_2130969979[] = { 16842804, 16843087, 16843088,
			2130968674, 2130968988, 2130968991, 2130969048, 2130969166,
			2130969185, 2130969558, 2130969819, 2130969820, 2130969979 };

	/**
	 * A long set led by seven small ids, from 16842804 to 16843364, then large ids up to
	 * 2130970060.
	 */
	public final static int STYLEABLE_16842804_2130970060[] = { 16842804, 16842970, 16843039,
			16843087, 16843088, 16843296, 16843364, 2130968640, 2130968641,
			2130968655, 2130968664, 2130968674, 2130968832, 2130968916,
			2130968990, 2130969172, 2130969177, 2130969185, 2130969210,
			2130969285, 2130969649, 2130969650, 2130969693, 2130969694,
			2130969695, 2130969826, 2130969835, 2130970045, 2130970060 };

	/**
	 * The ten ids behind the STYLEABLE_2130968949_2130968959 constants; 2130968954 is not among
	 * them.
	 */
	public final static int STYLEABLE_2130968949_2130968959[] = { 2130968949, 2130968950,
			2130968951, 2130968952, 2130968953, 2130968955, 2130968956,
			2130968957, 2130968958, 2130968959 };

	/**
	 * Eleven ids: 2130968935 to 2130968941, then 2130969709, 2130969717, 2130969819 and
	 * 2130969820.
	 */
	public final static int STYLEABLE_2130968935_2130969820[] = { 2130968935, 2130968936,
			2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
			2130969709, 2130969717, 2130969819, 2130969820 };

	/**
	 * The eight ids behind the OF_8 constants, of which only positions 2 to 6 have names.
	 */
	public final static int STYLEABLE_16843039_2130969717_OF_8[] = { 16843039, 16843040,
			16843840, 2130968674, 2130968701, 2130968948, 2130969709,
			2130969717 };

	/**
	 * A long set led by five small ids, from 16842766 to 16843487, then large ids up to
	 * 2130970017.
	 */
	public final static int STYLEABLE_16842766_2130970017[] = { 16842766, 16842788, 16843078,
			16843486, 16843487, 2130969175, 2130969176, 2130969274,
			2130969275, 2130969487, 2130969951, 2130969952, 2130969957,
			2130969958, 2130969959, 2130969963, 2130969964, 2130969965,
			2130969969, 2130969970, 2130969971, 2130970010, 2130970011,
			2130970012, 2130970017 };

	/**
	 * Three consecutive ids, 2130969778 to 2130969780.
	 */
	public final static int STYLEABLE_2130969778_2130969780[] = { 2130969778, 2130969779,
			2130969780 };

	/**
	 * The ten ids behind the OF_10 constants.
	 */
	public final static int STYLEABLE_16843039_2130969717_OF_10[] = { 16843039, 2130968614,
			2130968643, 2130968671, 2130968674, 2130968675, 2130969048,
			2130969467, 2130969709, 2130969717 };

	/**
	 * Five ids: four small ones starting at 16842930, then 2130969623.
	 */
	public final static int STYLEABLE_16842930_2130969623[] = { 16842930, 16843126, 16843131,
			16843362, 2130969623 };

	/**
	 * Two ids: 16842960 and 2130968926, which also leads STYLEABLE_2130968926_2130969665.
	 */
	public final static int STYLEABLE_16842960_2130968926[] = { 16842960, 2130968926 };

	/**
	 * The same contents as STYLEABLE_16843036_16843533 in a separate array, so a write to an
	 * element of one is not seen through the other.
	 */
	public final static int STYLEABLE_16843036_16843533_DUPLICATE[] = { 16843036, 16843156,
			16843157, 16843158, 16843532, 16843533 };

	public final static int STYLEABLE_16843161[] = { 16843161 };

	public final static int STYLEABLE_2130968992[] = { 2130968992 };

	/**
	 * Fourteen ids: three small ones, then eleven large ones up to 2130970020.
	 */
	public final static int STYLEABLE_16843044_2130970020[] = { 16843044, 16843045, 16843074,
			2130969753, 2130969790, 2130969840, 2130969841, 2130969845,
			2130969960, 2130969961, 2130969962, 2130970009, 2130970019,
			2130970020 };

	/**
	 * A one-entry set holding 2130970046, read through STYLEABLE_2130970046_INDEX_0. The same id
	 * ends STYLEABLE_16843015_2130970046 and STYLEABLE_2130968751_2130970046.
	 */
	public final static int STYLEABLE_2130970046[] = { 2130970046 };

	/**
	 * Three small ids: 16842754, 16842994 and 16843087.
	 */
	public final static int STYLEABLE_16842754_16843087[] = { 16842754, 16842994, 16843087 };

	/**
	 * The 27 ids behind the STYLEABLE_2130969848_2130969877 constants.
	 */
	public final static int STYLEABLE_2130969848_2130969877[] = { 2130969848, 2130969849,
			2130969850, 2130969851, 2130969852, 2130969853, 2130969854,
			2130969855, 2130969856, 2130969857, 2130969858, 2130969859,
			2130969860, 2130969862, 2130969863, 2130969864, 2130969865,
			2130969866, 2130969867, 2130969868, 2130969869, 2130969870,
			2130969872, 2130969873, 2130969875, 2130969876, 2130969877 };

	/**
	 * The 16 ids behind the STYLEABLE_16842901_2130969938 constants: twelve small ids, then four
	 * large ones.
	 */
	public final static int STYLEABLE_16842901_2130969938[] = { 16842901, 16842902, 16842903,
			16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
			16843108, 16843692, 16844165, 2130969154, 2130969163,
			2130969883, 2130969938 };

	/**
	 * A one-entry set holding 2130969933, read through STYLEABLE_2130969933_INDEX_0.
	 */
	public final static int STYLEABLE_2130969933[] = { 2130969933 };

	/**
	 * The 74 ids behind the STYLEABLE_16842766_2130969834 constants.
	 */
	public final static int STYLEABLE_16842766_2130969834[] = { 16842766, 16842906, 16843039,
			16843071, 16843088, 16843095, 16843098, 2130968722, 2130968723,
			2130968724, 2130968725, 2130968726, 2130968727, 2130968728,
			2130968729, 2130968730, 2130968731, 2130968732, 2130968960,
			2130968961, 2130968962, 2130968963, 2130968964, 2130968965,
			2130968968, 2130968969, 2130969056, 2130969057, 2130969058,
			2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
			2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
			2130969076, 2130969078, 2130969079, 2130969083, 2130969179,
			2130969180, 2130969181, 2130969182, 2130969190, 2130969191,
			2130969192, 2130969193, 2130969593, 2130969594, 2130969595,
			2130969596, 2130969597, 2130969608, 2130969609, 2130969610,
			2130969638, 2130969639, 2130969640, 2130969709, 2130969717,
			2130969800, 2130969801, 2130969802, 2130969803, 2130969804,
			2130969805, 2130969806, 2130969832, 2130969833, 2130969834 };

	/**
	 * The three ids behind the STYLEABLE_16842804_2130969065 constants.
	 */
	public final static int STYLEABLE_16842804_2130969065[] = { 16842804, 2130969064,
			2130969065 };

	/**
	 * A long set led by 16842927 and 16843072, then large ids up to 2130969992.
	 */
	public final static int STYLEABLE_16842927_2130969992[] = { 16842927, 16843072, 2130968741,
			2130968840, 2130968841, 2130968929, 2130968930, 2130968931,
			2130968932, 2130968933, 2130968934, 2130969391, 2130969393,
			2130969468, 2130969478, 2130969556, 2130969557, 2130969623,
			2130969827, 2130969829, 2130969830, 2130969980, 2130969984,
			2130969985, 2130969986, 2130969987, 2130969988, 2130969989,
			2130969991, 2130969992 };

	/**
	 * Eight ids: seven small ones starting at 16842804, then 2130968674.
	 */
	public final static int STYLEABLE_16842804_2130968674[] = { 16842804, 16842904, 16842965,
			16842998, 16843071, 16843072, 16843087, 2130968674 };

	/**
	 * Twelve ids: nine consecutive from 16843552 to 16843560, then 16843770, 16843840 and
	 * 2130970021.
	 */
	public final static int STYLEABLE_16843552_2130970021[] = { 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130970021 };

	/**
	 * Eleven ids: 16842960, then ten large ones up to 2130970024.
	 */
	public final static int STYLEABLE_16842960_2130970024[] = { 16842960, 2130968661,
			2130968922, 2130968923, 2130969042, 2130969287, 2130969532,
			2130969598, 2130969798, 2130970022, 2130970024 };

	/**
	 * Five ids: 2130968926, then four consecutive from 2130969662 to 2130969665.
	 */
	public final static int STYLEABLE_2130968926_2130969665[] = { 2130968926, 2130969662,
			2130969663, 2130969664, 2130969665 };

	/**
	 * Five ids: 16842752 and 16842970, then three large ones up to 2130969949.
	 */
	public final static int STYLEABLE_16842752_2130969949[] = { 16842752, 16842970,
			2130969583, 2130969586, 2130969949 };

	/**
	 * Three ids: 16842964, 2130968674 and 2130968675.
	 */
	public final static int STYLEABLE_16842964_2130968675[] = { 16842964, 2130968674,
			2130968675 };

	/**
	 * A one-entry set holding 16842948, the id that leads several longer sets in this class.
	 */
	public final static int STYLEABLE_16842948[] = { 16842948 };

	/**
	 * Three small ids: 16842960, 16842994 and 16842995.
	 */
	public final static int STYLEABLE_16842960_16842995[] = { 16842960, 16842994, 16842995 };

}
