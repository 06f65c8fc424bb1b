{"showRating": "1"}
