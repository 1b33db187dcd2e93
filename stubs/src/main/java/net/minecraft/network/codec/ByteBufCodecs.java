// Stand-in for Minecraft's ByteBufCodecs: the codecs the mod's payloads are built from.
package net.minecraft.network.codec;

import java.util.Collection;
import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * Unlike Minecraft's codecs, which work on any Netty ByteBuf, these are typed on
 * RegistryFriendlyByteBuf, and STRING_UTF8 sets no length limit, while Minecraft's caps strings at
 * 32767 characters.
 */
public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Integer value) {
            buffer.writeVarInt(value);
        }

        @Override
        public Integer decode(RegistryFriendlyByteBuf buffer) {
            return buffer.readVarInt();
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buffer, String value) {
            buffer.writeUtf(value);
        }

        @Override
        public String decode(RegistryFriendlyByteBuf buffer) {
            return buffer.readUtf();
        }
    };

    private ByteBufCodecs() {
    }

    /** A count, then each element in turn. */
    public static <B extends RegistryFriendlyByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(
            IntFunction<C> factory, StreamCodec<? super B, V> element) {
        return new StreamCodec<>() {
            @Override
            public void encode(B buffer, C values) {
                buffer.writeVarInt(values.size());
                values.forEach(value -> element.encode(buffer, value));
            }

            @Override
            public C decode(B buffer) {
                int size = buffer.readVarInt();
                C values = factory.apply(size);
                for (int i = 0; i < size; i++) {
                    values.add(element.decode(buffer));
                }
                return values;
            }
        };
    }
}
