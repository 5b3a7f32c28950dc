// Stand-in for ProtocolLib's PacketType.
package com.comphenix.protocol;

public class PacketType {
    public static class Play {
        public static class Server {
            /**
             * Holds no protocol, sender or ID, unlike ProtocolLib's.
             */
            public static final PacketType POSITION = new PacketType();
        }
    }
}
