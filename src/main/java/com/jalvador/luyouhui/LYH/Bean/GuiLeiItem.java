/*
 * Models a goods's specifications as SpecificationsBean groups, each with a name and a list of
 * GuigeBean options; each option carries an integer id, a label, a picture source and a choose
 * flag that records whether it is selected.
 */
package com.jalvador.luyouhui.LYH.Bean;

import java.util.List;

/** The specifications of a goods: groups of options, one chosen per group. */
public class GuiLeiItem {
    public static class SpecificationsBean {
        private String name;
        /**
         * Null until set; setGuige stores the given list itself, so later changes to that list
         * show through getGuige.
         */
        private List<GuigeBean> guige;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GuigeBean> getGuige() {
            return guige;
        }

        public void setGuige(List<GuigeBean> guige) {
            this.guige = guige;
        }

        public static class GuigeBean {
            private int item_id;
            private String item;
            private String src;
            /**
             * Defaults to false, so an option counts as unchosen until setChoose(true); nothing
             * here clears the group's other options when one is chosen.
             */
            private boolean choose;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
