// Stand-in for Minecraft's NbtElement (intermediary class_2520): one value of an NBT tree.
package net.minecraft;

public interface class_2520 {
    /** BYTE_TYPE */       byte field_33251 = 1;
    /** INT_TYPE */        byte field_33253 = 3;
    /** LONG_TYPE */       byte field_33254 = 4;
    /** STRING_TYPE */     byte field_33258 = 8;
    /** LIST_TYPE */       byte field_33259 = 9;
    /** COMPOUND_TYPE */   byte field_33260 = 10;
    /** INT_ARRAY_TYPE */  byte field_33261 = 11;

    byte method_10711();

    class_2520 method_10707();
}
