package com.jalvador.luyouhui.Fqita.Bean;

/** An entry of the older personal centre's list (FourFragment keeps a list of them and reads no field). */
public class Item {
}
