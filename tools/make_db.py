#!/usr/bin/env python3
"""Builds src/main/assets/GuessTheImage.db (the asset Room copies on first start) and the
placeholder category images in src/main/assets/category_images/. Run from the project root."""
import os, sqlite3, struct, zlib

ASSETS = "src/main/assets"


def png(rgb, size):
    """A size x size PNG of one solid colour."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = (b"\0" + bytes(rgb) * size) * size
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


# (type, sku id, colour, answers); category n is named by Languages row n + 1
CATEGORIES = [
    ("FREE", None, (200, 40, 40), ["INDIA", "FRANCE", "JAPAN"]),
    ("FREE", None, (40, 160, 60), ["CIRCLE", "SQUARE", "TRIANGLE"]),
    ("FREE", None, (40, 80, 200), ["RED", "GREEN", "BLUE"]),
    ("ADVERTISE", None, (230, 120, 180), ["ROSE", "LILY", "LOTUS"]),
    ("IN_APP", "animalspack", (150, 100, 50), ["LION", "TIGER", "ZEBRA"]),
    ("IN_APP", "birdspack", (90, 200, 230), ["PARROT", "EAGLE", "OWL"]),
    ("IN_APP", "fruitspack", (250, 160, 30), ["APPLE", "MANGO", "BANANA"]),
    ("IN_APP", "vegetablespack", (120, 200, 40), ["CARROT", "ONION", "POTATO"]),
    ("IN_APP", "seaanimalspack", (20, 60, 120), ["SHARK", "WHALE", "SEA HORSE"]),
    ("IN_APP", "insectspack", (240, 220, 40), ["ANT", "BEE", "BUTTERFLY"]),
]


def main():
    os.makedirs(ASSETS + "/category_images", exist_ok=True)
    path = ASSETS + "/GuessTheImage.db"
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    # Same tables and identity hash as GuessTheImageDatabase_Impl's createAllTables
    db.executescript("""
        CREATE TABLE IF NOT EXISTS `Category` (`categoryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageId` INTEGER NOT NULL, `type` TEXT, `isUnlock` INTEGER NOT NULL, `skuId` TEXT, `image` TEXT);
        CREATE TABLE IF NOT EXISTS `Images` (`imageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `categoryId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `image` BLOB);
        CREATE TABLE IF NOT EXISTS `Languages` (`languageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `en` TEXT, `gu` TEXT, `hi` TEXT, `id` TEXT, `pl` TEXT, `tr` TEXT);
        CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
        INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd38ada1745f6700fb5d7739194c10b56');
    """)
    # The rows of GuessTheImageDatabase.insertLanguages, read from its source
    src = open("src/main/java/com/pelvolio/guesstheimage/db/GuessTheImageDatabase.java", encoding="utf-8").read()
    for line in src.splitlines():
        line = line.strip()
        if line.startswith('db.execSQL("INSERT INTO \\"Languages\\"'):
            db.execute(line[len('db.execSQL("'):-len('");')].replace('\\"', '"'))
    for n, (kind, sku, colour, answers) in enumerate(CATEGORIES, 1):
        with open("%s/category_images/%d.png" % (ASSETS, n), "wb") as f:
            f.write(png(colour, 64))
        db.execute("INSERT INTO Category (categoryId, languageId, type, isUnlock, skuId, image) VALUES (?, ?, ?, ?, ?, ?)",
                   (n, n + 1, kind, 1 if kind == "FREE" else 0,
                    sku and "com.pelvolio.guesstheimage." + sku, "category_images/%d.png" % n))
        for level, answer in enumerate(answers):
            shade = tuple((c + 60 * level) % 256 for c in colour)
            db.execute("INSERT INTO Images (name, categoryId, status, image) VALUES (?, ?, ?, ?)",
                       (answer, n, 1 if level == 0 else 0, png(shade, 8)))
    db.execute("PRAGMA user_version = 2")
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    main()
