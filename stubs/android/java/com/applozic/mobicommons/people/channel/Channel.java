// Stand-in for the Applozic commons Channel, which no registry here serves.
package com.applozic.mobicommons.people.channel;

/** A group conversation. */
public class Channel {

    public enum GroupType {
        BROADCAST((short) 5);

        private final short value;

        GroupType(short value) {
            this.value = value;
        }

        public short getValue() {
            return value;
        }
    }

    private final Integer key;
    private final String name;

    public Channel(Integer key, String name) {
        this.key = key;
        this.name = name;
    }

    public Integer getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
