/*
 * Three public static arrays of sample given names, one each for English, Arabic and French,
 * holding ten, nine and ten entries.
 */
package com.elrevio.freeid21;

public class Utils {

    public static String[] englishName = new String[] {
            "Noah", "William", "Oliver", "Liam", "James", "Olivia", "Ava", "Sophia", "Charlotte", "Mia"

    };
    public static String[] arabicName = new String[] {
            "ريان", "عزيز", "أحمد", "كريم", "نادية", "نورة", "سلمى", "مهى", "مروى"

    };
    public static String[] frenchName = new String[] {
            "Martin", "Bernard", "Robert", "Thomas", "Simon", "Emma", "Amice", "Lina", "Léa", "Rose"

    };
}
