// Stand-in for DataFixerUpper's Codec, written for this mod: decodes a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonObject;

public interface Codec<A> {
    A parse(JsonObject json);
}
